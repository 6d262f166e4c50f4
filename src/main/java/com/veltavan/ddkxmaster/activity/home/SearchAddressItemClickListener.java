/*
 * Picks a searched address. It starts HomeActivity_ with the address name and coordinates, then
 * finishes the search screen and the ChoosePlaceActivity_ and HomeActivity_ that ActivityStack
 * returns.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.core.ActivityStack;

class SearchAddressItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAddressActivity activity;

    SearchAddressItemClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent=new Intent(activity, HomeActivity_.class);
        intent.putExtra("address", activity.addressList.get(position).getName());
        // Coordinates go as whatever type getLatitude and getLongitude return, unlike
        // ChooseAnotherPlacePoiClickListener, which sends strings; HomeActivity_ has to read the
        // matching extra type.
        intent.putExtra("latitude", activity.addressList.get(position).getLatitude());
        intent.putExtra("longitude", activity.addressList.get(position).getLongitude());
        activity.startActivity(intent);
        activity.finish();
        // findActivity must find both screens; this code does not check for null.
        ActivityStack.getInstance().findActivity(ChoosePlaceActivity_.class).finish();
        ActivityStack.getInstance().findActivity(HomeActivity_.class).finish();
    }
}
