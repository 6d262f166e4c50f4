/*
 * Opens OrderDetailsActivity_ for a tapped order in WaitOrderListFragment. It passes the "wait"
 * flag and the id of the order at the tapped position in the fragment's orders list.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavan.ddkxmaster.activity.home.OrderDetailsActivity_;

import app.belreria.model.OrderInfo;

class WaitOrderItemClickListener implements AdapterView.OnItemClickListener {
    final WaitOrderListFragment outer;

    WaitOrderItemClickListener(WaitOrderListFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(outer.getActivity(),  OrderDetailsActivity_.class);
        intent.putExtra("flag","wait");
        // No edit mode exists here, so every tap navigates.
        OrderInfo orderItem = outer.orders.get(position);
        intent.putExtra("id", orderItem.getId());
        outer.startActivity(intent);
    }
}
