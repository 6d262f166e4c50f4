/*
 * Handler that carries DownloadTask's results from the worker thread to the looper it was built on
 * and forwards each result to the downloader's current callback. The message codes are: 4 for
 * prepared, with an Integer size; 3 for success; 2 for failure, with a String; and 5 for progress,
 * with an int array of total size and bytes read.
 */
package com.veltavan.ddkxmaster.net;

import android.os.Handler;
import android.os.Message;

/**
 * APK下载Handler
 */
class DownloadHandler extends Handler {
    final ApkDownloader downloader;
    DownloadHandler(ApkDownloader downloader) {
        this.downloader = downloader;
    }
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Unknown codes are ignored, and each case does nothing when no callback is set.
        switch (msg.what) {
            // 准备下载APK,获取APK文件大小
            case 4:
                if (downloader.callback != null) {
                    downloader.callback.onDownloadPrepared((int) msg.obj);
                }
                break;
            // APK下载完成
            case 3:
                if (downloader.callback != null) {
                    downloader.callback.onDownloadSuccess();
                }
                break;
            // APK下载失败
            case 2:
                if (downloader.callback != null) {
                    downloader.callback.onDownloadFail((String) msg.obj);
                }
                break;
            // APK下载进度更新
            case 5:
                if (downloader.callback != null) {
                    // Index 0 is the total size and index 1 is the bytes downloaded so far, as
                    // DownloadTask packs them.
                    int[] data = (int[]) msg.obj;
                    downloader.callback.onDownloadProgress(data[0],
                            data[1]);
                }
                break;
        }
    }
}
