/*
 * Click listener that forwards each click and its view unchanged to the settings activity's
 * onViewClick.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonSettingCacheClickForwarder implements View.OnClickListener {
    final PersonSettingActivity_ activity;

    PersonSettingCacheClickForwarder(PersonSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
