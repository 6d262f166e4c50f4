/*
 * Receives the send-verification-code response for the listener that issued it. Neither handler
 * changes any state, so the countdown runs the same whatever the outcome.
 */
package com.veltavan.ddkxmaster.activity.login;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;

class SendCodeCallback extends ApiCallback<ApiResponse<Object>> {

    final SendCodeClickListener owner;

    SendCodeCallback(SendCodeClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {

    }
}
