/*
 * Handles taps on the platform-tip list. In edit mode the tapped tip's selection is flipped and
 * the list redrawn. Otherwise OrderDetailsActivity_ opens with the tip's order id as the "id"
 * extra.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavan.ddkxmaster.activity.home.OrderDetailsActivity_;

import app.belreria.model.OrderRecord;

class PlatformTipItemClickListener implements AdapterView.OnItemClickListener {
    final PlatformTipFragment outer;

    PlatformTipItemClickListener(PlatformTipFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position maps straight onto the fragment's tips, the list the adapter displays.
        OrderRecord tip = outer.tips.get(position);
        if (outer.adapter.isEditMode())
        {
            if (tip.isSelect())
            {
                tip.setIsSelect(false);
            }else{
                tip.setIsSelect(true);
            }
            outer.adapter.notifyDataSetChanged();
        }else{
            Intent intent = new Intent(outer.getActivity(),  OrderDetailsActivity_.class);
            intent.putExtra("id", tip.getOrderId());
            outer.startActivity(intent);
        }
    }
}
