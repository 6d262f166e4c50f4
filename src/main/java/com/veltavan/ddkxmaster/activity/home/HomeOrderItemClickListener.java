/*
 * Opens OrderDetailsActivity_ for the tapped order, passing its id and list position. It starts it
 * for a result with request code 100, so the reply can be matched and tied back to that row.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class HomeOrderItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeOrderItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.d(HomeActivity.logTag, activity.orders.get(position).getId());
        Intent intent = new Intent(activity, OrderDetailsActivity_.class);
        intent.putExtra("id", activity.orders.get(position).getId());
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 100);
    }
}
