/*
 * Follows the update download through the broadcasts it receives. On "prepared" it shows the total
 * size and resets the bar. On "progress" it updates the text and the bar when the whole percent
 * changes. On success or failure it closes the update dialog, adding a toast on failure. The
 * activity's views are null-checked before use.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class HomeDownloadReceiver extends BroadcastReceiver {
    final HomeActivity activity;
    /**
     * Last percent shown on the bar; -1 means nothing shown yet, so the first progress broadcast
     * at 0 percent or more redraws.
     */
    int lastPercent = -1;
    String action;

    HomeDownloadReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        if ("downloadVersionDataPrepared".equals(action)) {//文件准备就绪
            if (activity.messageView != null) {
                int totalSize = intent.getIntExtra("totalSize", 0);
                activity.messageView.setText("正在下载(" + "0M/" + activity.convertBytesToMb(totalSize) + "M)");
            }
            if (activity.progressBar != null) {
                activity.progressBar.setMax(100);
                activity.progressBar.setProgress(0);
            }

        }
        if ("downloadVersionDataProgress".equals(action)) {//下载进度
            int totalSize = intent.getIntExtra("totalSize", 0);
            int progress = intent.getIntExtra("progress", 0);
            // Example: progress 512000 of totalSize 2048000 gives 0.25 × 100 = 25. A totalSize of
            // 0 gives NaN for progress 0, which casts to 0, and Infinity for positive progress,
            // which casts to Integer.MAX_VALUE.
            int newPercent = (int) ((progress / (double) totalSize) * 100);
            if (newPercent != lastPercent) {
                if (activity.messageView != null) {
                    activity.messageView.setText("正在下载(" + activity.convertBytesToMb(progress) + "M/"
                            + activity.convertBytesToMb(totalSize) + "M)");

                }
                if (activity.progressBar != null) {
                    activity.progressBar.setProgress(newPercent);
                    // lastPercent only changes when the bar exists, so while progressBar is null
                    // the text is rewritten on every progress broadcast.
                    lastPercent = newPercent;
                }
            }
            if (newPercent != lastPercent && activity.progressBar != null) {
                activity.progressBar.setProgress(newPercent);
                lastPercent = newPercent;
            }
        }
        if ("downloadVersionDataSuccess".equals(action)) {//下载成功
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
        }
        if ("downloadVersionDataFail".equals(action)) {//下载失败
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            Toast.makeText(activity, "更新失败", Toast.LENGTH_LONG).show();
        }
    }
}
