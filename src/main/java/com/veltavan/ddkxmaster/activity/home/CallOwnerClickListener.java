/*
 * Passes each click on the view it is attached to straight to the order details activity's
 * onActionClick, with the clicked view.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

class CallOwnerClickListener implements View.OnClickListener {
	 final OrderDetailsActivity_ activity;
	 CallOwnerClickListener(OrderDetailsActivity_ activity){
		 this.activity = activity; 
	 }
 	 
	public void onClick(View v) {
		activity.onActionClick(v);
	}
}
