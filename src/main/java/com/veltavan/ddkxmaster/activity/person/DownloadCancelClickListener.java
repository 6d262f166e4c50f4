/*
 * Click handler that cancels an update download: it dismisses the activity's dialog and stops
 * DownLoadApkService.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;

import com.veltavan.ddkxmaster.net.DownLoadApkService;

class DownloadCancelClickListener implements View.OnClickListener {
    final PersonSettingActivity activity;

    DownloadCancelClickListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
        Intent service = new Intent(this.activity, DownLoadApkService.class);
        // The intent names the service class explicitly, so stopService targets only that service.
        this.activity.stopService(service);
    }
}
