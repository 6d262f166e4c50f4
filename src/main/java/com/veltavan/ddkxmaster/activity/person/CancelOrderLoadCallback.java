/*
 * Handles the reply to CancelOrderFragment's order query, merging the returned records into its
 * list and reporting the outcome to refreshList.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import app.belreria.model.OrderPage;

class CancelOrderLoadCallback extends ApiCallback<ApiResponse<OrderPage>> {
    final CancelOrderFragment fragment;

    CancelOrderLoadCallback(CancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        this.fragment.refreshList(false);
    }

    @Override
    public void onSuccess(ApiResponse<OrderPage> response) {
        // Only the exact status "A0000000" counts as success; any other status leaves orders
        // untouched, and refreshList(false) resets the header.
        if(TextUtils.equals("A0000000", response.getStatus())) {
            // first page replaces the list, later pages append
            if(this.fragment.refreshView.getPage() == 1) {
                this.fragment.orders.clear();
            }

            // For example, on page 2 with 10 records a 10-item list grows to 20; the total goes to
            // refreshView for paging.
            this.fragment.orders.addAll(response.getDetail().getRecords());
            this.fragment.refreshView.setTotalCount(response.getDetail().getTotal());
        }

        this.fragment.refreshList(TextUtils.equals("A0000000", response.getStatus()));
    }
}
