/*
 * Click handler that closes the order-details screen. It hands the caller a RESULT_OK result whose
 * intent carries the activity's position under "position" and its refresh flag under "flag".
 */
package com.veltavan.ddkxmaster.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OrderDetailsBackListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsBackListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity_.class);
        intent.putExtra("position", activity.position);
        intent.putExtra("flag", activity.refreshNeeded);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
