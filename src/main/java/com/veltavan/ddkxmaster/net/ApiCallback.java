/*
 * Base of the network callbacks. A subclass states its result type as the type argument, and the
 * constructor reads it by reflection into resultType. The subclass then receives either the parsed
 * success value or the failed request with its exception.
 */
package com.veltavan.ddkxmaster.net;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调。回复按子类的类型参数解析（String则不解析），在主线程回调
 */
public abstract class ApiCallback<T> {
    // 请求时Loading对话框的提示文字
    public static final String LOADING_HINT = "加载中...";
    // 调用者没有给回调时使用，什么都不做
    public static final ApiCallback DEFAULT = new DefaultApiCallback();

    // 回复要解析成的类型
    public Type resultType;

    public ApiCallback() {
        // Only the direct superclass is inspected. An anonymous new ApiCallback<Foo>() {...} gives
        // Foo. A subclass of a non-generic subclass, such as one extending DefaultApiCallback,
        // sees a plain class and falls back to String.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            resultType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            resultType = String.class;
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Request request, Exception e);
}
