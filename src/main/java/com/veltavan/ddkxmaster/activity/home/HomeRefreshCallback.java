/*
 * Only status "A0000000" starts the reload. Other statuses do nothing, and failures are only
 * logged.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;

/**
 * After the location upload succeeds, reloads the orders from page 1.
 */
class HomeRefreshCallback extends ApiCallback<ApiResponse<Object>> {
    final HomeActivity activity;

    HomeRefreshCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d(HomeActivity.logTag, request.toString() + e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {
        if (response != null) {
            if (response.getStatus().equals("A0000000")) {
                Log.d(HomeActivity.logTag, response.getStatus());
                // Page 1 is set before loadOrders is called, so the reload starts from the first
                // page.
                activity.pullRefreshView.setPage(1);
                activity.loadOrders();
            }
        }
    }
}
