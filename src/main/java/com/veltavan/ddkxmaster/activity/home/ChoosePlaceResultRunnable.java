/*
 * Holds one reverse-geocode result and, when run, hands it to the generated activity's
 * superShowAddressInfo, so the display can be posted to run later.
 */
package com.veltavan.ddkxmaster.activity.home;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ChoosePlaceResultRunnable implements Runnable {
    final ChoosePlaceActivity_ activity;
    final ReverseGeoCodeResult result;

    ChoosePlaceResultRunnable(ChoosePlaceActivity_ activity, ReverseGeoCodeResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.superShowAddressInfo(result);
    }
}
