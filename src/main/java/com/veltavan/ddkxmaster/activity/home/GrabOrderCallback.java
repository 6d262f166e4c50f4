/*
 * Handles the reply to a grab-order request for the order details activity. A network failure logs
 * the request and error and shows a failure toast. A reply with status "A0000012" marks the
 * activity for refresh and swaps the grab button for the start button and phone icon; any other
 * status only toasts that the order was already taken.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;
import android.view.View;

import app.belreria.model.ApiResponse;
import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

class GrabOrderCallback extends ApiCallback<ApiResponse<Object>> {
	final OrderDetailsActivity activity;

	GrabOrderCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		Log.d(OrderDetailsActivity.logTag, request.toString() + e.toString());
		activity.showToastText("抢单失败");
	}

	@Override
	public void onSuccess(ApiResponse<Object> response) {
		// Only this exact status counts as a won grab; every other status, including other codes,
		// falls to the else branch.
		if (response.getStatus().equals("A0000012")) {
			activity.refreshNeeded = true;
			activity.showToastText("抢单成功");
			activity.phoneIconView.setVisibility(View.VISIBLE);
			activity.startButton.setVisibility(View.VISIBLE);
			activity.grabButton.setVisibility(View.GONE);
		} else {
			activity.showToastText("该单已被抢");
		}
	}
}
