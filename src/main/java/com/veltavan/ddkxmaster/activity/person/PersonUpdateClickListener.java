/*
 * Forwards every click, with the clicked view, to the PersonActivity_ it was built with, whose
 * onViewClick handles it.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class PersonUpdateClickListener
  implements View.OnClickListener
{
    PersonUpdateClickListener(PersonActivity_ personActivity_)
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
