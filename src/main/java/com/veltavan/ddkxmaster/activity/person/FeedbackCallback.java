/*
 * Handles the reply to a feedback submission, reaching the activity through the
 * AdviceClickListener that created it.
 */
package com.veltavan.ddkxmaster.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import util.StringUtils;

class FeedbackCallback extends ApiCallback<ApiResponse<Object>> {
    final AdviceClickListener holder;

    FeedbackCallback(AdviceClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Network failures show a fixed toast and keep the activity open.
        this.holder.activity.showToastText("网络异常");
    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {
        // On success it thanks the user and finishes the activity; otherwise it shows the server's
        // own message.
        if(StringUtils.isSuccess(response.getStatus())) {
            this.holder.activity.showToastText("反馈成功，谢谢您的反馈");
            this.holder.activity.finish();
        } else {
            this.holder.activity.showToastText(response.getMsg());
        }

    }
}
