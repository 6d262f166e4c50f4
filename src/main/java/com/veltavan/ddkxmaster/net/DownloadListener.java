package com.veltavan.ddkxmaster.net;

/**
 * 下载APK进度条更新接口
 */
interface DownloadListener {
    // 准备下载
    void onDownloadPrepared(int totalSize);

    // 下载成功
    void onDownloadSuccess();

    // 下载失败
    void onDownloadFail(String error);

    // 下载APK进度更新
    void onDownloadProgress(int totalSize, int progress);
}
