package com.veltavan.ddkxmaster.activity.home;

/**
 * Lets the activity post the base showPoiList to run later.
 */
class ChooseAnotherPlaceRunnable implements Runnable {
    final ChooseAnotherPlaceActivity_ activity;

    ChooseAnotherPlaceRunnable(ChooseAnotherPlaceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChooseAnotherPlaceActivity_.callSuperShowPoiList(activity);
    }
}
