/*
 * Forwards a click on the guide's start button to goToLogin on the activity it was built with.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import android.view.View;

class  GuideButtonClickListener implements View.OnClickListener {
    final  GuideActivity_ guideActivity;

     GuideButtonClickListener( GuideActivity_ activity) {
        guideActivity = activity;
    }

    @Override
    public void onClick(View view) {
        guideActivity.goToLogin(view);
    }
}
