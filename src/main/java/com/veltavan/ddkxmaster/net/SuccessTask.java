/*
 * Main-thread task posted by NetManager.onSuccess that clears the progress UI for a finished
 * request and then passes the result to the callback's onSuccess. A refresh request is removed
 * from the shared static list, and the header is reset with an "MM-dd HH:mm" time stamp only when
 * no refreshes remain. A dialog request is dismissed instead.
 */
package com.veltavan.ddkxmaster.net;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.view.LoadingCallback;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import java.text.SimpleDateFormat;

/**
 * 网络请求成功目标任务，在这里为Handler添加一个处理任务
 */
class SuccessTask implements Runnable {
    final NetManager manager;
    final PullToRefreshView refreshView;
    final Request request;
    final LoadingCallback loadingCallback;
    final ApiCallback callback;
    final Object data;

    SuccessTask(NetManager manager, PullToRefreshView refreshView, Request request,
                LoadingCallback loadingCallback, ApiCallback callback, Object data) {
        this.manager = manager;
        this.refreshView = refreshView;
        this.request = request;
        this.loadingCallback = loadingCallback;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // 如果是上拉或下拉刷新请求
        if (refreshView != null) {
            // When the list is already empty, nothing is removed, and unlike FailureTask no dialog
            // is dismissed.
            if (PullToRefreshView.getRequestList().size() != 0) {
                refreshView.removeRequest(request);
                if (PullToRefreshView.getRequestList().size() == 0) {
                    refreshView.resetHeader();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    refreshView.setLastUpdated("上次更新:" + sdf.format(System.currentTimeMillis()));
                }
            }
        } else {
            if (loadingCallback != null) {
                loadingCallback.dismissLoadingDialog(request);
            }
        }
        // Reached on every path through the branches above.
        callback.onSuccess(data);
    }
}
