/*
 * Applies the reply to a platform-tip page query to PlatformTipFragment.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import app.belreria.model.OrderRecordPage;

class PlatformTipQueryCallback extends ApiCallback<ApiResponse<OrderRecordPage>> {
    final PlatformTipFragment outer;

    PlatformTipQueryCallback(PlatformTipFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Request request, Exception e) {

        // A transport failure ends the refresh as failed and shows a generic toast.
        outer.finishRefresh(false);
        Toast.makeText(outer.getActivity(), "error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ApiResponse<OrderRecordPage> response) {

        // For this status code, page 1 replaces the tips and later pages append, the total is
        // handed to the refresh view and the refresh ends as successful. Any other status ends it
        // as failed and shows the server message.
        if (TextUtils.equals("A0000000", response.getStatus()))
        {
            if (outer.refreshView.getPage() == 1)
            {
                outer.tips.clear();
            }
            outer.tips.addAll(response.getDetail().getRecords());
            outer.refreshView.setTotalCount(response.getDetail().getTotal());
            outer.finishRefresh(true);
        }
        else
        {
            outer.finishRefresh(false);
            Toast.makeText(outer.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
