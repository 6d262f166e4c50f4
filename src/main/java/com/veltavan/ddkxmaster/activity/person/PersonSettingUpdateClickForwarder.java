/*
 * Click listener that forwards every click, with the clicked view, to the activity's onViewClick
 * method.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonSettingUpdateClickForwarder implements View.OnClickListener {
    final PersonSettingActivity_ activity;

    PersonSettingUpdateClickForwarder(PersonSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
