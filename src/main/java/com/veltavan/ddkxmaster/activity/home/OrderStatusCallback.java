/*
 * Handles the reply to a start-work or finish-work request from the order details activity, with
 * the action string passed in choosing which. On failure it logs and shows which step failed. On
 * success, starting swaps the start button for the complete button, while finishing shows the done
 * icon and hides the complete button.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;
import android.view.View;

import app.belreria.model.ApiResponse;
import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

class OrderStatusCallback extends ApiCallback<ApiResponse<Object>> {
	final OrderDetailsActivity activity;
	final String action;

	OrderStatusCallback(OrderDetailsActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onFailure(Request request, Exception e) {
		Log.d(OrderDetailsActivity.logTag, request.toString() + e.toString());
		// Compared with ==, so only the very startStatus object counts as the start action; any
		// other string, even one with equal text, takes the finish branch.
		if (action == activity.startStatus) {
			activity.showToastText("开工失败");
		} else {
			activity.showToastText("收工失败");
		}
	}

	@Override
	public void onSuccess(ApiResponse<Object> response) {
		if (action == activity.startStatus) {
			activity.showToastText("开工成功");
			activity.startButton.setVisibility(View.GONE);
			activity.completeButton.setVisibility(View.VISIBLE);
		} else {
			activity.doneView.setVisibility(View.VISIBLE);
			activity.completeButton.setVisibility(View.GONE);
			activity.showToastText("已经收工");
		}
	}
}
