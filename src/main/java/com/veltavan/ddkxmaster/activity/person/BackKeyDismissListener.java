/*
 * Back-key handler used by PersonSettingActivity's forced-update dialog; a first, non-repeated
 * Back press closes the dialog and stops the APK download service.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkxmaster.net.DownLoadApkService;

class BackKeyDismissListener
  implements android.content.DialogInterface.OnKeyListener
{

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            dialogInterface.dismiss();
            Intent intent = new Intent(activity, DownLoadApkService.class);
            activity.stopService(intent);
        }
        // Returning false leaves the key unconsumed, so the dialog's own Back handling still runs
        // afterwards.
        return false;
    }

    final PersonSettingActivity activity;

    BackKeyDismissListener(PersonSettingActivity personsettingactivity)
    {
        activity=personsettingactivity;
    }
}
