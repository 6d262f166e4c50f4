/*
 * Receives the order detail reply for the order details activity. On failure it shows a toast and
 * logs; on status "A0000000" it stores the returned order on the activity and calls updateViews so
 * the screen shows it.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;
import android.widget.Toast;

import app.belreria.model.ApiResponse;
import app.belreria.model.OrderInfo;
import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

class OrderDetailCallback extends ApiCallback<ApiResponse<OrderInfo>> {
	final OrderDetailsActivity activity;

	OrderDetailCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		Toast.makeText(activity.mContext, "拉取信息失败", Toast.LENGTH_SHORT).show();
		Log.d(OrderDetailsActivity.logTag, request.toString() + e.toString());
	}

	@Override
	public void onSuccess(ApiResponse<OrderInfo> response) {
		// A null reply is ignored silently.
		if (response == null) {
			return;
		}
		// Any other status leaves the current order and views unchanged, with no message.
		if (response.getStatus().equals("A0000000")) {
			activity.order = response.getDetail();
			activity.updateViews();
		}
	}
}
