/*
 * Downloads one URL into a file on the thread that runs it, reporting through the downloader's
 * handler. It first posts the size, then progress at roughly each five percent, then success; any
 * exception posts a failure instead. It must run off the main thread, as ApkDownloader arranges.
 */
package com.veltavan.ddkxmaster.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import util.AppLogger;

/**
 * APK下载任务线程
 */
class DownloadTask implements Runnable {
    final ApkDownloader downloader;
    final String url;
    final File targetFile;

    DownloadTask(ApkDownloader downloader, String url, File targetFile) {
        this.downloader = downloader;
        this.url = url;
        this.targetFile = targetFile;
    }

    @Override
    public void run() {
        try {
            System.out.println("==进入APK下载线程==");
            // 使用url初始化url连接
            HttpURLConnection connection = (HttpURLConnection) new
                    URL(url).openConnection();
            // Content-Length is -1 when the server does not send one; it is posted unchanged.
            int fileSize = connection.getContentLength();
            // 发送准备下载异步消息
            downloader.handler.sendMessage(
                    downloader.handler.obtainMessage(
                            4, fileSize));
            // 获取输入流
            InputStream input = connection.getInputStream();
            // 下载到的位置
            FileOutputStream fos = new FileOutputStream(targetFile);
            // 每次读取100字节
            byte[] buffer = new byte[100];
            int read = 0;
            // 0表示已下载的数据量 fileSize表示APK的总大小
            int[] data = new int[]{fileSize, 0};
            // 即时回调下载进度变化
            int nextProgressPercent = 0;
            // Progress is posted when the rounded-down percent reaches the next five-percent step.
            // Example: for 100000 bytes, the first 100-byte read gives 0 and fires, then nothing
            // fires until 5000 bytes give 5. The step rises by only 5 per message, so a file under
            // 2000 bytes fires on every read.
            while ((read = input.read(buffer)) != -1) {
                // 下载的数据量增加
                data[1] += read;
                fos.write(buffer, 0, read);
                // 调用下载进度回调
                int downloadProgress = (int) ((double) data[1] /
                        fileSize * 100);
                // A copy of data is posted because the loop keeps changing the array while the
                // message waits in the queue.
                if (downloadProgress >= nextProgressPercent) {
                    // 获得进度后，发送异步消息
                    downloader.handler.sendMessage(
                            downloader.handler.obtainMessage(
                                    5, data.clone()));
                    nextProgressPercent +=
                            5 ; // 每百分之五的进度回调一次
                }
            }
            // 发送下载成功异步消息
            downloader.handler.sendMessage(
                    downloader.handler.obtainMessage(3, null));
            // 关闭文件输入输出流
            fos.flush();
            fos.close();
            input.close();
        } catch (Exception e) {
            // Any exception, from a malformed URL to a write error, posts code 2 with a fixed
            // message; the exception text goes only to the log.
            e.printStackTrace();
            // 发送下载失败异步消息
            downloader.handler.sendMessage(
                    downloader.handler.obtainMessage(
                            2, "下载失败"));
            AppLogger.log("tag", e.toString());
        }
    }
}
