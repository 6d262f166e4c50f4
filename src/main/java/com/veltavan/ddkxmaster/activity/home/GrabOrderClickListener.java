/*
 * Sends each click on its view on to the order details activity's onActionClick, passing the
 * clicked view.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;

class GrabOrderClickListener implements View.OnClickListener {
	 final OrderDetailsActivity_ activity;
	 GrabOrderClickListener(OrderDetailsActivity_ activity){
		 this.activity = activity; 
	 }
	
	public void onClick(View v) {
		activity.onActionClick(v);
	}

}
