/*
 * Process-wide singleton that sends HTTP requests through one OkHttpClient and hands results back
 * on the main thread. execute shows progress UI, either a pull-to-refresh view or a loading
 * dialog, and enqueues the call. ResponseCallback then calls onSuccess or onError from OkHttp's
 * thread. These methods post SuccessTask or FailureTask to the main handler, which clear that UI
 * and invoke the ApiCallback. ResponseCallback also reads the gson field to parse bodies.
 */
package com.veltavan.ddkxmaster.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.view.LoadingCallback;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import java.lang.reflect.Modifier;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * 网络请求管理器
 */
public class NetManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetManager manager;
    private Handler mainHandler;
    private OkHttpClient okHttpClient;
    public int retryCount = 0;
    // Gson对象
    Gson gson;

    private NetManager() {
        // The CookieManager keeps cookies in memory and accepts only those from the host that set
        // them, so a session persists across requests for as long as the process lives.
        okHttpClient = new OkHttpClient();
        // 设置cookie即session
        okHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        mainHandler = new Handler(Looper.getMainLooper());
        // On API 23 and up, final fields are also skipped during serialization and parsing, in
        // addition to the static and transient fields Gson skips by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gson = new GsonBuilder()
                    // 排除带有这些修饰符的字段
                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                    .create();
        } else {
            gson = new Gson();
        }
    }

    public static NetManager getInstance() {
        if (manager == null) {
            synchronized (NetManager.class) {
                if (manager == null) {
                    manager = new NetManager();
                }
            }
        }
        return manager;
    }

    public void execute(Request request, ApiCallback apiCallback,
                        final LoadingCallback loadingCallback, final PullToRefreshView pv) {
        if (apiCallback == null) {
            // A null callback is replaced with ApiCallback.DEFAULT, so calls made through execute
            // always carry a non-null callback from here on.
            apiCallback = ApiCallback.DEFAULT;
        }
        // Only one kind of progress UI is used: a refresh view takes precedence, and no dialog is
        // shown for it.
        if (pv != null) {
            pv.addRequest(request);
        } else {
            if (loadingCallback != null) {
                loadingCallback.showLoadingDialog(ApiCallback.LOADING_HINT, request);
            }
        }
        // enqueue returns at once, and the response is handled later on OkHttp's worker thread.
        okHttpClient.newCall(request).enqueue(new ResponseCallback(this, request,
                apiCallback, loadingCallback, pv));
    }

    public void onError(Request request, Exception error, ApiCallback callback,
                        LoadingCallback loadingCallback, PullToRefreshView plv) {
        // Posting to the main handler lets FailureTask touch views; with a null callback nothing
        // is posted and the UI is not cleared.
        if (callback != null) {
            mainHandler.post(new FailureTask(this, plv, request,
                    loadingCallback, callback, error));
        }
    }

    public void onSuccess(Request request, Object data, ApiCallback apiCallback,
                          LoadingCallback loadingCallback, PullToRefreshView plv) {
        if (apiCallback != null) {
            mainHandler.post(new SuccessTask(this, plv, request,
                    loadingCallback, apiCallback, data));
        }
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

}
