/*
 * Start button of the update dialog: it announces the download with a broadcast carrying the file
 * url and switches the dialog into progress mode.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class DownloadStartClickListener implements View.OnClickListener {
    final PersonSettingActivity activity;
    final String url;
    final LinearLayout buttonLayout;

    DownloadStartClickListener(PersonSettingActivity activity, String url, LinearLayout buttonLayout) {
        this.activity = activity;
        this.url = url;
        this.buttonLayout = buttonLayout;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        intent.putExtra("url", this.url);
        // Implicit broadcast with action "downloadVersionDataStart"; any receiver registered for
        // that action gets the url extra.
        this.activity.sendBroadcast(intent);
        this.activity.dialogMessage.setText("正在下载...");
        // Hides the buttons so start can't be pressed again.
        this.buttonLayout.setVisibility(View.GONE);
    }
}
