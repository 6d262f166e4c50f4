/*
 * Listener used by DownLoadApkService that turns each download event into a broadcast with a fixed
 * action name and extras, so other components can follow the update. On success it also opens the
 * downloaded file for installation and ends the process.
 */
package com.veltavan.ddkxmaster.net;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 下载监听者
 */
class DownloadCallback implements DownloadListener {
    final DownLoadApkService service;
    final File apkFile;

    DownloadCallback(DownLoadApkService service, File apkFile) {
        this.service = service;
        this.apkFile = apkFile;
    }

    // 下载APK完成
    @Override
    public void onDownloadSuccess() {
        System.out.println("===DataDownloadService---downloadICity" +
                "-->onDownloadSuccess");
        // 发送广播
        Intent intent = new Intent("downloadVersionDataSuccess");
        service.sendBroadcast(intent);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context. The MIME type assembled below is the Android package archive type, which makes
        // ACTION_VIEW open the installer.
        Intent intent1 = new Intent();
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setAction(Intent.ACTION_VIEW);
        intent1.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd" +
                        ".android" +
                        ".package-archive");
        // System.exit(0) runs immediately after this start call and terminates the app's process.
        service.startActivity(intent1);
        // 退出程序
        System.exit(0);
    }

    // 准备下载APK
    @Override
    public void onDownloadPrepared(int totalSize) {
        System.out
                .println("===DataDownloadService---downloadICity" +
                        "-->onDownLoadPrepared");
        // 发送广播
        Intent intent = new Intent("downloadVersionDataPrepared");
        // totalSize is the Content-Length reported by HttpURLConnection, which is -1 when the
        // server sends none.
        intent.putExtra("totalSize", totalSize);
        service.sendBroadcast(intent);
    }

    // 下载APK进度条更新
    @Override
    public void onDownloadProgress(int totalSize, int progress) {
        System.out.println("===DataDownloadService---" +
                "downloadICity-->onDownloadProgress");
        // 发送广播
        Intent intent = new Intent("downloadVersionDataProgress");
        intent.putExtra("totalSize", totalSize);
        // progress is the cumulative byte count, not a percentage; receivers derive the ratio from
        // totalSize.
        intent.putExtra("progress", progress);
        service.sendBroadcast(intent);
    }

    // APK下载失败
    @Override
    public void onDownloadFail(String error) {
        System.out.println("===DataDownloadService---downloadICity" +
                "-->onFail");
        // 发送广播
        Intent intent = new Intent("downloadVersionDataFail");
        // errorMsg carries the fixed text sent by DownloadTask, not the exception detail.
        intent.putExtra("errorMsg", error);
        service.sendBroadcast(intent);
    }
}
