/*
 * Broadcast receiver that drives the activity's update-download dialog from four actions: prepared
 * resets the text and the bar, progress updates both, success closes the dialog, and fail closes
 * it and shows a toast. Each branch tests its action on its own and reads the activity's
 * dialogMessage, progressBar and dialog fields, skipping any that are null.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class DownloadProgressReceiver extends BroadcastReceiver {
    final PersonSettingActivity activity;
    String action;
    /**
     * Last percent drawn; it starts at -1 so the first progress event always differs and is shown.
     */
    int lastPercent = -1;

    DownloadProgressReceiver(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctxt, Intent i) {
        this.action = i.getAction();
        if("downloadVersionDataPrepared".equals(this.action)) {
            if(this.activity.dialogMessage != null) {
                int totalSize = i.getIntExtra("totalSize", 0);
                this.activity.dialogMessage.setText("正在下载(0M/" + this.activity.toMegabytes(totalSize) + "M)");
            }

            if(this.activity.progressBar != null) {
                // The bar runs from 0 to 100 because progress events set a percentage, not byte
                // counts.
                this.activity.progressBar.setMax(100);
                this.activity.progressBar.setProgress(0);
            }
        }

        if("downloadVersionDataProgress".equals(this.action)) {
            int downloadedSize;
            int totalSize = i.getIntExtra("totalSize", 0);
            downloadedSize = i.getIntExtra("progress", 0);
            // For example, 2621440 of 10485760 bytes gives 0.25 * 100, which the cast turns into
            // 25.
            int percent = (int)((double)downloadedSize / (double)totalSize * 100.0D);
            // Skips redrawing while the whole percent is unchanged; lastPercent only advances when
            // progressBar exists.
            if(percent != this.lastPercent) {
                if(this.activity.dialogMessage != null) {
                    this.activity.dialogMessage.setText("正在下载(" + this.activity.toMegabytes(downloadedSize) + "M/" + this.activity.toMegabytes(totalSize) + "M)");
                }

                if(this.activity.progressBar != null) {
                    this.activity.progressBar.setProgress(percent);
                    this.lastPercent = percent;
                }
            }

            if(percent != this.lastPercent && this.activity.progressBar != null) {
                this.activity.progressBar.setProgress(percent);
                this.lastPercent = percent;
            }
        }

        // Only dismisses a dialog that is still showing.
        if("downloadVersionDataSuccess".equals(this.action) && this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }

        if("downloadVersionDataFail".equals(this.action)) {
            if(this.activity.dialog != null && this.activity.dialog.isShowing()) {
                this.activity.dialog.dismiss();
            }

            Toast.makeText(this.activity, "更新失败", Toast.LENGTH_LONG).show();
        }

    }
}
