/*
 * Starts the update download when tapped. It shows the progress bar, broadcasts
 * "downloadVersionDataStart" with the file URL, shows a downloading text and hides the given
 * layout.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class HomeStartDownloadClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final String url;
    final LinearLayout layout;

    HomeStartDownloadClickListener(HomeActivity activity, String url, LinearLayout layout) {
        this.activity = activity;
        this.url = url;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        // setPackage limits the broadcast to receivers in this app's own package.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.messageView.setText("正在下载...");
        layout.setVisibility(View.GONE);
    }
}
