/*
 * Sends every click to the generated home activity's onNavigationClick, which picks the action by
 * the clicked view.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

class HomeActivityOtherClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeActivityOtherClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View src) {
        activity.onNavigationClick(src);
    }
}
