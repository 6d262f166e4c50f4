/*
 * OkHttp callback for one request that turns the outcome into a NetManager.onSuccess or onError
 * call, carrying the request, callbacks and refresh view that were given to execute. Network
 * failures, 4xx and 5xx statuses, unreadable bodies and JSON parse errors all become errors. Any
 * other status is read and either passed on as a raw string or parsed with the manager's gson into
 * the callback's resultType.
 */
package com.veltavan.ddkxmaster.net;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.veltavan.ddkxmaster.view.LoadingCallback;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import java.io.IOException;

/**
 * 响应返回回调封装
 */
class ResponseCallback implements Callback {
    final NetManager manager;
    final Request request;
    final ApiCallback callback;
    final LoadingCallback loadingCallback;
    final PullToRefreshView refreshView;

    ResponseCallback(NetManager manager, Request request, ApiCallback callback,
                     LoadingCallback loadingCallback, PullToRefreshView plv) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
        this.loadingCallback = loadingCallback;
        this.refreshView = plv;
    }

    @Override
    public void onFailure(Request req, IOException e) {
        // The stored request is passed rather than req, so the same object is later removed from
        // the dialog's or refresh view's list.
        manager.onError(request, e, callback, loadingCallback, refreshView);
    }

    @Override
    public void onResponse(Response response) {
        // Codes 400 to 599 are errors, and the body text becomes the exception message. For
        // example, a 404 with body "not found" yields RuntimeException("not found").
        if (response.code() >= 400 && response.code() <= 599) {
            try {
                // 向handler传递错误数据
                manager.onError(request, new RuntimeException(response.body().string()),
                        callback, loadingCallback, refreshView);
            } catch (IOException e) {
                e.printStackTrace();
                manager.onError(request, e, callback, loadingCallback, refreshView);
            }
        } else {
            try {
                // string() reads the whole body into memory and closes it.
                String body = response.body().string();
                // 不解析数据，直接返回
                if (callback.resultType == String.class) {
                    manager.onSuccess(request, body, callback, loadingCallback, refreshView);
                } else {
                    // 获得json解析结果，准备向handler传递
                    Object result = manager.gson.fromJson(body, callback.resultType);
                    manager.onSuccess(request, result, callback, loadingCallback, refreshView);
                }
            } catch (IOException e) {
                manager.onError(request, e, callback, loadingCallback, refreshView);
            } catch (JsonParseException e) {
                manager.onError(request, e, callback, loadingCallback, refreshView);
            }
        }
    }
}
