/*
 * Reacts to the user moving the map. When a move starts, all overlays are cleared. When it ends, a
 * marker is put at the new map centre, and a reverse geocode of that centre is requested through
 * the activity's geoCoder. The log prefixes 1, 3 and 2 mark start, in-progress and finish.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.veltavan.ddkxmaster.R;

class ChooseAnotherPlaceMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final ChooseAnotherPlaceActivity activity;

    ChooseAnotherPlaceMapStatusListener(ChooseAnotherPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * 地图状态变化中
     *
     * @param status 当前地图状态
     */
    @Override
    public void onMapStatusChange(MapStatus status) {
        Log.d(ChooseAnotherPlaceActivity.TAG, "3**" + status.target.latitude
                + "**" + status.target.longitude);

    }

    /**
     * 地图状态变化结束
     *
     * @param status 当前地图状态
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        Log.d(ChooseAnotherPlaceActivity.TAG, "2**" + status.target.latitude
                + "**" + status.target.longitude);
        // The marker sits on the map's centre target, so it follows whatever point the user
        // dragged or zoomed to.
        LatLng ll = new LatLng(status.target.latitude,
                status.target.longitude);
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        // activity.geoCoder must already be set when a move finishes, because the request below
        // uses it without a null check; the reply goes to that coder's result listener.
        MarkerOptions option = new MarkerOptions().position(ll).icon(bd);
        //在地图上添加Marker，并显示
        activity.baiduMap.addOverlay(option);

        //逆地理编码，逆地址解析类
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(status.target));
    }

    /**
     * 地图状态开始改变
     *
     * @param status 地图状态改变开始时的地图状态
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        Log.d(ChooseAnotherPlaceActivity.TAG, "1**" + status.target.latitude
                + "**" + status.target.longitude);
        // Clearing here, before the finish adds the new marker, stops the old marker from staying
        // next to the new one.
        activity.baiduMap.clear();
    }
}
