/*
 * On the back key, closes the dialog and stops DownLoadApkService. It then returns false, so the
 * key is not consumed and the dialog's own handling still runs.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.veltavan.ddkxmaster.net.DownLoadApkService;

class HomeStopDownloadKeyListener implements DialogInterface.OnKeyListener {
    final HomeActivity activity;

    HomeStopDownloadKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 skips auto-repeats of a held key; the action is not tested, so both
        // the down and the up of one press match.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
            activity.stopService(new Intent(activity, DownLoadApkService.class));
        }
        return false;
    }
}
