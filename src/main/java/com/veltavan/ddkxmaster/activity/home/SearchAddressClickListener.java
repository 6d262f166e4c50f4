package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

/**
 * Click listener bound to the activity whose handler takes no action.
 */
class SearchAddressClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;

    SearchAddressClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
