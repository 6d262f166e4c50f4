package com.veltavan.ddkxmaster.activity.Splash;

import android.view.View;

/**
 * Holds the injecting subclass and forwards clicks to goToLogin.
 */
class  GuideButtonClickListener implements View.OnClickListener {
    final  GuideActivity_ guideActivity;

     GuideButtonClickListener( GuideActivity_ paramGuideActivity_) {
        guideActivity = paramGuideActivity_;
    }

    @Override
    public void onClick(View paramView) {
        guideActivity.goToLogin(paramView);
    }
}
