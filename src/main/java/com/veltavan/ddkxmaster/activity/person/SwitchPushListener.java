package com.veltavan.ddkxmaster.activity.person;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkxmaster.view.SlideSwitch;

import app.core.LocationStore;

class SwitchPushListener
  implements SlideSwitch.SlideSwitchListener
{
    @Override
    public void onCheckedChanged(boolean flag)
    {
        LocationStore.saveIntFormState(activity, flag);
        if(activity.slideSwitch.isChecked())
        {
            PushManager pushmanager = PushManager.getInstance();
            Context context1 = activity;
            pushmanager.turnOffPush(context1);
        } else
        {
            PushManager pushmanager1 = PushManager.getInstance();
            Context context = activity;
            pushmanager1.turnOnPush(context);
        }
    }

    final PersonSettingActivity activity;

    SwitchPushListener(PersonSettingActivity personsettingactivity)
    {
        activity=personsettingactivity;
    }
}
