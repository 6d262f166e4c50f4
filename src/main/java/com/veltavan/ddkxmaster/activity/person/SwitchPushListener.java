/*
 * Handles the push switch on the settings screen: the state is saved, then push is turned off
 * while the switch is checked and on otherwise.
 */
package com.veltavan.ddkxmaster.activity.person;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkxmaster.view.SlideSwitch;

import app.core.LocationStore;

class SwitchPushListener
  implements SlideSwitch.SlideSwitchListener
{
    @Override
    public void onCheckedChanged(boolean checked)
    {
        // The saved flag follows the callback argument, while the branch below reads the switch
        // itself.
        LocationStore.savePushDisabled(activity, checked);
        if(activity.slideSwitch.isChecked())
        {
            PushManager.getInstance().turnOffPush(activity);
        } else
        {
            PushManager.getInstance().turnOnPush(activity);
        }
    }

    final PersonSettingActivity activity;

    SwitchPushListener(PersonSettingActivity personsettingactivity)
    {
        activity=personsettingactivity;
    }
}
