/*
 * PersonActivity_ binds this to the person_aboutus view, and each click is handed with its view to
 * the activity's onViewClick.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonAboutUsClickListener
  implements android.view.View.OnClickListener
{



    @Override
    public void onClick(View view)
    {
        activity.onViewClick(view);
    }

    final PersonActivity_ activity;

    PersonAboutUsClickListener(PersonActivity_ personactivity_)
    {
        this.activity=personactivity_;
    }
}
