package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

/**
 * Forwards every click to the activity's shared click handler.
 */
class ScreeningActivityClickListener implements View.OnClickListener {
    final ScreeningActivity_ activity;

    ScreeningActivityClickListener(ScreeningActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View src) {
        activity.handleViewClick(src);
    }
}
