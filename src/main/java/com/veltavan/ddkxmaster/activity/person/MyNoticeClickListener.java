/*
 * Click listener that passes the tapped view to MyNoticeActivity_'s onViewClick, which then
 * decides what the click does.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class MyNoticeClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.onViewClick(view);
    }

    final MyNoticeActivity_ activity;

    MyNoticeClickListener(MyNoticeActivity_ mynoticeactivity_)
    {
        activity=mynoticeactivity_;
    }
}
