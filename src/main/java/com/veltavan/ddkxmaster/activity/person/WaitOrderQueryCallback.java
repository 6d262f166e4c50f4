/*
 * Applies the reply to a worker order page query to WaitOrderListFragment.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.OrderPage;
import app.belreria.model.ApiResponse;

class WaitOrderQueryCallback extends ApiCallback<ApiResponse<OrderPage>> {
    final WaitOrderListFragment outer;

    WaitOrderQueryCallback(WaitOrderListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Request request, Exception e) {

        outer.updateList(false);
    }

    @Override
    public void onSuccess(ApiResponse<OrderPage> response) {

        // On this status code, page 1 replaces the orders and later pages append, and the total
        // goes to the refresh view; unlike the tip callbacks, no toast is shown on failure.
        if (TextUtils.equals("A0000000", response.getStatus()))
        {
            if(outer.refreshView.getPage() == 1)
                outer.orders.clear();
            outer.orders.addAll(response.getDetail().getRecords());
            outer.refreshView.setTotalCount(response.getDetail().getTotal());
        }
        // Runs for every reply and passes whether the status matched, so the refresh ends and the
        // empty image updates either way.
        outer.updateList(TextUtils.equals("A0000000", response.getStatus()));
    }
}
