package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonDataClickForwarderTwo implements View.OnClickListener {
    final PesronDataActivity_ activity;

    PersonDataClickForwarderTwo(PesronDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
