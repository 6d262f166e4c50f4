/*
 * Merges one page of orders from the server into activity.orders and ends the pull-to-refresh.
 * Page 1 replaces the list and later pages add to it. "A0000010" on page 1 empties it, and the
 * total count goes to pullRefreshView.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import app.belreria.model.PageInfo;

class HomeRecordsCallback extends ApiCallback<ApiResponse<PageInfo>> {
    final HomeActivity activity;

    HomeRecordsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d(HomeActivity.logTag, request.toString() + e.toString());
        activity.refreshFinished(false);
    }

    @Override
    public void onSuccess(ApiResponse<PageInfo> response) {
        // On a null response neither refreshFinished call runs; any non-null response, whatever
        // its status, ends with refreshFinished(true).
        if (response != null) {
            if ((response.getStatus() != null) && (response.getStatus().equals("A0000000"))) {
                if (response.getDetail() != null) {
                    // Example: page 1 with 10 records leaves exactly those 10, and page 2 with 10
                    // more makes 20.
                    if (activity.pullRefreshView.getPage() == 1) {
                        activity.orders.clear();
                    }
                    activity.orders.addAll(response.getDetail().getRecords());
                    Log.d("zxc", response.getDetail().getTotal() + "");
                    activity.pullRefreshView.setTotalCount(response.getDetail().getTotal());
                }
            } else if ((response.getStatus() != null) && (response.getStatus().equals("A0000010"))) {
                if (activity.pullRefreshView.getPage() == 1) {
                    activity.orders.clear();
                }
            }
            activity.refreshFinished(true);
        }
    }
}
