/*
 * Background service that registers DownloadReceiver for the downloadVersionDataStart broadcast on
 * creation and unregisters it on destruction. downloadApk targets a fixed file name under the
 * app's external files directory and gives ApkDownloader and DownloadCallback that same file.
 */
package com.veltavan.ddkxmaster.net;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.io.File;

/**
 * 下载新版本APK的服务：启动后接收"downloadVersionDataStart"广播（extra "url"），
 * 下载进度由DownloadCallback以广播发出
 */
public class DownLoadApkService extends Service {
    // APK文件名
    static final String APK_NAME = "ddkxmaster.apk";
    DownloadReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so it offers no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new DownloadReceiver(this);
        registerReceiver(receiver, new IntentFilter("downloadVersionDataStart"));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    // 下载APK到应用的外部文件目录
    public void downloadApk(String url) {
        File apkFile = new File(getExternalFilesDir(null), APK_NAME);
        new ApkDownloader().download(url, apkFile, new DownloadCallback(this, apkFile));
    }
}
