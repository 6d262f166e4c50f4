/*
 * Click listener that hands every click, with its view, straight to the activity's onViewClick
 * method.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonDataSaveClickForwarder implements View.OnClickListener {
    final PesronDataActivity_ activity;

    PersonDataSaveClickForwarder(PesronDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
