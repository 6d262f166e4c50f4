/*
 * Forwards each click, with the tapped view, to MyNoticeActivity_.onViewClick, just as
 * MyNoticeClickListener does; the activity's handler settles the action.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

class MyNoticeDeleteClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.onViewClick(view);
    }

    final MyNoticeActivity_ activity;

    MyNoticeDeleteClickListener(MyNoticeActivity_ mynoticeactivity_)
    {
    activity=mynoticeactivity_;
    }
}
