/*
 * Click listener that passes each click unchanged to the activity's onViewClick, with the clicked
 * view as argument.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonDataHeadClickForwarder implements View.OnClickListener {
    final PesronDataActivity_ activity;

    PersonDataHeadClickForwarder(PesronDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
