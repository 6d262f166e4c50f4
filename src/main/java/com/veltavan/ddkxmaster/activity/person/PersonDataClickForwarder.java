package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonDataClickForwarder implements View.OnClickListener {
    final PesronDataActivity_ activity;

    PersonDataClickForwarder(PesronDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
