/*
 * Forwards a click on one item of a ServiceTypesLayout to the layout's item listener. It passes
 * the stored item view and position, not the clicked view. Nothing happens while no listener is
 * set, and a listener set later still applies.
 */
package com.veltavan.ddkxmaster.view;

import android.view.View;

class ServiceTypeClickListener implements View.OnClickListener {
    final ServiceTypesLayout layout;
    final View view;
    final int position;

    ServiceTypeClickListener(ServiceTypesLayout layout, View view, int position) {
        this.layout = layout;
        this.view = view;
        this.position = position;
    }

    public void onClick(View v) {
        if (layout.onItemClickListener != null) {
            layout.onItemClickListener.onItemClick(view, position);
        }
    }
}
