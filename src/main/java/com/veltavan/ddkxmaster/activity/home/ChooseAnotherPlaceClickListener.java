/*
 * Passes every click straight to the generated activity's onViewClick, which picks the action from
 * the clicked view.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

class ChooseAnotherPlaceClickListener implements View.OnClickListener {
    final ChooseAnotherPlaceActivity_ activity;

    ChooseAnotherPlaceClickListener(ChooseAnotherPlaceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View src) {
        activity.onViewClick(src);
    }
}
