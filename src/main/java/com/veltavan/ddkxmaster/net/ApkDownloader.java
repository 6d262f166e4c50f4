/*
 * Starts an APK download on a new thread. DownloadTask posts messages to a DownloadHandler, which
 * relays them to the single current listener. The handler binds to the constructing thread's
 * looper, so the object must be constructed on a thread that has one.
 */
package com.veltavan.ddkxmaster.net;

import android.os.Handler;

import java.io.File;

/**
 * APK下载器
 */
public class ApkDownloader {
    Handler handler;
    DownloadListener callback;

    public ApkDownloader() {
        handler = new DownloadHandler(this);
    }

    public void download(final String url, final File targetFile,
                         DownloadListener listener) {
        // 设置回调
        this.callback = listener;
        // 开启线程进行下载
        new Thread(new DownloadTask(this, url, targetFile)).start();
    }
}
