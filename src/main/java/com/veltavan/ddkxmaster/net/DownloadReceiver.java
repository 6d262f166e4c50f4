/*
 * Receiver used by DownLoadApkService that starts a download when a "downloadVersionDataStart"
 * broadcast arrives, passing its "url" extra to the service.
 */
package com.veltavan.ddkxmaster.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载APK新版本广播
 */
class DownloadReceiver extends BroadcastReceiver {
    final DownLoadApkService service;
    String action;

    DownloadReceiver(DownLoadApkService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The last action seen is stored in a field; only the start action triggers any work.
        action = intent.getAction();
        // 获取下载地址
        if ("downloadVersionDataStart".equals(action)) {
            String url = intent.getStringExtra("url");
            System.out.println("==收到下载APK数据的广播:\nurl=" + url);
            service.downloadApk(url);
        }
    }
}
