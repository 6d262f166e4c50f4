/*
 * Sends every click straight to the generated activity's onViewClick, which picks the action by
 * the clicked view.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

class ChoosePlaceClickListener implements View.OnClickListener {
    final ChoosePlaceActivity_ activity;

    ChoosePlaceClickListener(ChoosePlaceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View src) {
        activity.onViewClick(src);
    }
}
