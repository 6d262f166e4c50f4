/*
 * Turns a tapped point of interest into the chosen address. It starts HomeActivity_ with the
 * place's name and coordinates, then closes this screen and the ChoosePlaceActivity_ and
 * HomeActivity_ found in ActivityStack.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.core.ActivityStack;

class ChooseAnotherPlacePoiClickListener implements AdapterView.OnItemClickListener {
    final ChooseAnotherPlaceActivity activity;

    ChooseAnotherPlacePoiClickListener(ChooseAnotherPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity, HomeActivity_.class);
        intent.putExtra("address", activity.poiInfos.get(position).name);
        // Coordinates are sent as strings, built by joining with "", so the receiver has to read
        // them as String extras.
        intent.putExtra("latitude", "" + activity.poiInfos.get(position).location.latitude);
        intent.putExtra("longitude", "" + activity.poiInfos.get(position).location.longitude);
        activity.startActivity(intent);
        activity.finish();
        // These calls run after startActivity, so the new home screen is already requested before
        // the older screens close.
        ActivityStack.getInstance().findActivity(ChoosePlaceActivity_.class).finish();
        ActivityStack.getInstance().findActivity(HomeActivity_.class).finish();
    }
}
