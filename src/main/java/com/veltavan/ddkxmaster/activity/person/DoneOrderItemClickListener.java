/*
 * Opens the order details screen for the tapped row, sending flag "done" and that order's id.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavan.ddkxmaster.activity.home.OrderDetailsActivity_;

class DoneOrderItemClickListener implements AdapterView.OnItemClickListener {
    final DoneOrderFragment fragment;

    DoneOrderItemClickListener(DoneOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this.fragment.getActivity(), OrderDetailsActivity_.class);
        intent.putExtra("flag", "done");
        // The click position is used directly as an index into fragment.orders, so rows must map
        // one to one onto that list.
        intent.putExtra("id", this.fragment.orders.get(i).getId());
        this.fragment.startActivity(intent);
    }
}
