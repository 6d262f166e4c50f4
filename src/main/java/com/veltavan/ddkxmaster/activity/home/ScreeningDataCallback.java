/*
 * Stores the service types from the server in activity.serviceTypeList and passes them to
 * addServiceTypeButtons unless the list is empty; failures are only logged.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import app.belreria.model.ServiceType;

import java.util.List;

class ScreeningDataCallback extends ApiCallback<ApiResponse<List<ServiceType>>> {
    final ScreeningActivity activity;

    ScreeningDataCallback(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d("ScreeningActivity", request.toString() + e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<List<ServiceType>> response) {
        if (response != null) {
            // The field is replaced even when the new list is empty, so an earlier list does not
            // survive an empty reply.
            activity.serviceTypeList = response.getDetail();
            if (activity.serviceTypeList.size() != 0) {
                activity.addServiceTypeButtons(activity.serviceTypeList);
            }
        }
    }
}
