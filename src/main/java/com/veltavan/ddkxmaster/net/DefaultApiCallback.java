/*
 * No-op callback behind ApiCallback.DEFAULT. Its type argument is String, so its resultType is
 * String and replies are not parsed.
 */
package com.veltavan.ddkxmaster.net;

import com.squareup.okhttp.Request;

/**
 * 空回调：回复按文本接收，结果不做处理
 */
class DefaultApiCallback extends ApiCallback<String> {
    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }
}
