/*
 * A click closes the activity's update dialog and stops DownLoadApkService, which ends the
 * download the dialog was showing.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.view.View;

import com.veltavan.ddkxmaster.net.DownLoadApkService;

class HomeDownloadDismissClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeDownloadDismissClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.stopService(new Intent(activity, DownLoadApkService.class));
    }
}
