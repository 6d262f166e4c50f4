/*
 * Every click opens ChooseAnotherPlaceActivity_ through the activity's navigateTo, which gets this
 * activity as the starting context.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

class ChoosePlaceOpenClickListener implements View.OnClickListener {
    final ChoosePlaceActivity activity;

    ChoosePlaceOpenClickListener(ChoosePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateTo(activity, ChooseAnotherPlaceActivity_.class);
    }
}
