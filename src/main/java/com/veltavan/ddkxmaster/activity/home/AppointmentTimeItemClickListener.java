/*
 * Flips the "select" flag of a tapped time slot in AppointmentTimeActivity's list, then redraws
 * the list so the row shows its new state.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.view.View;
import android.widget.AdapterView;

class AppointmentTimeItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentTimeActivity activity;

    AppointmentTimeItemClickListener(AppointmentTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // Flags are strings: only "false" becomes "true", and any other value, such as "true",
        // becomes "false".
        if (activity.timeItems.get(position).get("select").equals("false")) {
            activity.timeItems.get(position).put("select", "true");
        } else {
            activity.timeItems.get(position).put("select", "false");
        }
        activity.timeAdapter.notifyDataSetChanged();
    }
}
