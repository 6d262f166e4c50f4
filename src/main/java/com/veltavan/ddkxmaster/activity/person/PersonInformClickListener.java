/*
 * PersonActivity_ binds this to the person_inform view, and it forwards each click and its view to
 * the activity's onViewClick.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonInformClickListener
  implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.onViewClick(view);
    }

    final PersonActivity_ activity;

    PersonInformClickListener(PersonActivity_ personactivity_)
    {
        this.activity=personactivity_;
    }
}
