/*
 * Handles the reply to an order-tip delete request. A failure shows a short toast. A success
 * reloads the list through OrderTipFragment.loadTips, whatever the response body holds.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;

class OrderTipDeleteCallback extends ApiCallback<ApiResponse<Object>> {
    final OrderTipFragment outer;

    OrderTipDeleteCallback(OrderTipFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Toast.makeText(outer.getActivity(),"删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {

        outer.loadTips();
    }
}
