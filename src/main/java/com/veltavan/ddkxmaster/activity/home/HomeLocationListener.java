/*
 * Decides what to do with a location fix on the home screen. A fix without a province shows a
 * failure text. One far from the saved coordinates creates a ChangeAddressDialog wired to the
 * activity. A nearby one is saved, shown as district plus street, and uploaded. A null fix is
 * ignored.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.veltavan.ddkxmaster.view.ChangeAddressDialog;

import app.core.GeoDistance;
import app.core.LocationStore;

class HomeLocationListener implements BDLocationListener {
    final HomeActivity activity;

    HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            if (location.getProvince() != null) {
                activity.location = location;

                SharedPreferences prefs = activity.getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE);
                // The saved coordinates default to the new fix itself, so when nothing is saved,
                // both points passed to distance are the same.
                double meter = GeoDistance.distance(location.getLongitude(),
                        location.getLatitude(),
                        Double.parseDouble(prefs.getString("longitude", location.getLongitude() + "")),
                        Double.parseDouble(prefs.getString("latitude", location.getLatitude() + "")));

                // Above 5000 nothing is saved or uploaded here; the choice is left to the dialog's
                // two listeners, both of them the activity.
                if (meter > 5000) {
                    ChangeAddressDialog dialog = new ChangeAddressDialog(activity);
                    dialog.setAddressChangeListener(activity);
                    dialog.setAddressDefaultListener(activity);
                } else {
                    LocationStore.saveCurrLocation(activity, location.getProvince() +
                            location.getDistrict() + location.getStreet());
                    LocationStore.saveLocation(activity, location.getLatitude() + "", location.getLongitude() + "");
                    activity.addressView.setText(location.getDistrict() + location.getStreet());
                    // The activity's longitude and latitude fields are set before uploadLocation
                    // is called at the end.
                    activity.longitude = String.valueOf(location.getLongitude());
                    activity.latitude = String.valueOf(location.getLatitude());
                    activity.uploadLocation();
                }
            } else {
                activity.addressView.setText("定位失败...");

            }
        }
    }
}
