/*
 * Back-key handler for the download dialog that dismisses it and stops DownLoadApkService, as the
 * cancel button does.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkxmaster.net.DownLoadApkService;

class DownloadCancelKeyListener implements DialogInterface.OnKeyListener {
    final PersonSettingActivity activity;

    DownloadCancelKeyListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // back key
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A repeat count of 0 skips the auto-repeat events a held key sends.
            dialog.dismiss();
            Intent service = new Intent(this.activity, DownLoadApkService.class);
            this.activity.stopService(service);
        }

        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }
}
