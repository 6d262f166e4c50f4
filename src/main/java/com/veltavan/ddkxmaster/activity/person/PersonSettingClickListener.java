/*
 * PersonActivity_ attaches this to the person_setting view, and every click is forwarded, view
 * included, to the activity's onViewClick method.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonSettingClickListener
  implements android.view.View.OnClickListener
{


    PersonSettingClickListener(PersonActivity_ personactivity_)
    {
        super();
        this.activity=personactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onViewClick(view);
        

    }

    final PersonActivity_ activity;
}
