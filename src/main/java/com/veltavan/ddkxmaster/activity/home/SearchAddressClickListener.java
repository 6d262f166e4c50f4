/*
 * Each click it receives finishes the SearchAddressActivity it was built with, returning to the
 * screen beneath.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

/**
 * Cancel: closes the search screen.
 */
class SearchAddressClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;

    SearchAddressClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
