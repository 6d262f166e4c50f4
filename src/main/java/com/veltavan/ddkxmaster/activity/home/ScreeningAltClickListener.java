package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

/**
 * A second listener with the same forwarding as the first; both end in handleViewClick.
 */
class ScreeningAltClickListener implements View.OnClickListener {
    final ScreeningActivity_ activity;

    ScreeningAltClickListener(ScreeningActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View src) {
        activity.handleViewClick(src);
    }
}
