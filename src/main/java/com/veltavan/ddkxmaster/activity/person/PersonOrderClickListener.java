/*
 * Forwards clicks on the person_order view, where PersonActivity_ attaches it, to the activity's
 * onViewClick along with the view.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonOrderClickListener
  implements View.OnClickListener
{
    PersonOrderClickListener(PersonActivity_ personActivity_)
    {
        this.activity=personActivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onViewClick(view);
    }

    final PersonActivity_ activity;
}
