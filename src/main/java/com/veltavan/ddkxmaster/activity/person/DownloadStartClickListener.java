package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

class DownloadStartClickListener implements View.OnClickListener {
    final PersonSettingActivity activity;
    final String url;
    final LinearLayout progressLayout;

    DownloadStartClickListener(PersonSettingActivity activity, String url, LinearLayout progressLayout) {
        this.activity = activity;
        this.url = url;
        this.progressLayout = progressLayout;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressBar.setVisibility(0);
        Intent intent = new Intent();
        intent.setAction("downloadVersionDataStart");
        intent.putExtra("url", this.url);
        this.activity.sendBroadcast(intent);
        this.activity.dialogMessage.setText("正在下载...");
        this.progressLayout.setVisibility(8);
    }
}
