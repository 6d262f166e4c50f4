/*
 * Main-thread task posted by NetManager.onError that releases the UI tied to a failed request and
 * then calls the callback's onFailure once. For a pull-to-refresh request, it removes the request
 * from the shared list and, once that list is empty, resets the header with a fresh "MM-dd HH:mm"
 * time stamp. Otherwise it dismisses the loading dialog.
 */
package com.veltavan.ddkxmaster.net;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.view.LoadingCallback;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import java.text.SimpleDateFormat;

/**
 * 网络请求失败目标任务，在这里为Handler添加一个处理任务
 */
class FailureTask implements Runnable {
    final NetManager manager;
    final PullToRefreshView refreshView;
    final Request request;
    final LoadingCallback loadingCallback;
    final ApiCallback callback;
    final Exception error;

    FailureTask(NetManager manager, PullToRefreshView plv, Request request,
                LoadingCallback loadingCallback, ApiCallback callback, Exception error) {
        this.manager = manager;
        this.refreshView = plv;
        this.request = request;
        this.loadingCallback = loadingCallback;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // 如果是下拉刷新
        if (refreshView != null) {
            // The request list is static and shared by every refresh view; if it is already empty,
            // the code falls through to the dialog branch below.
            if (PullToRefreshView.getRequestList().size() != 0) {
                refreshView.removeRequest(request);
                if (PullToRefreshView.getRequestList().size() == 0) {
                    refreshView.resetHeader();
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    refreshView.setLastUpdated("上次更新:" + sdf.format(System
                            .currentTimeMillis()));
                }
                callback.onFailure(request, error);
                return;
            }
        }
        if (loadingCallback != null) {
            loadingCallback.dismissLoadingDialog(request);
        }
        callback.onFailure(request, error);
    }
}
