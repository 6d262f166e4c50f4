/*
 * Handles each location fix for the place-picking map. It shows the fix as the user's position,
 * saves its coordinates, moves the map there and asks for the address of that point.
 * Reverse-geocode results come back to the activity itself, which is set as the result listener.
 */
package com.veltavan.ddkxmaster.activity.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import app.core.LocationStore;

class ChoosePlaceLocationListener implements BDLocationListener {
    final ChoosePlaceActivity activity;

    ChoosePlaceLocationListener(ChoosePlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || activity.mapView == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        // Coordinates are saved as strings, built by joining each double with "".
        LocationStore.saveLocation(activity, location.getLatitude() + "", location.getLongitude() + "");

        //此处改变地图状态
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        // After the map move, a new GeoCoder is made on every fix and replaces any coder already
        // held in activity.geoCoder before the reverse geocode is sent.
        activity.baiduMap.animateMapStatus(update);

        //初始化地理编码类
        activity.geoCoder = GeoCoder.newInstance();
        //设置地理编码查询监听者
        activity.geoCoder.setOnGetGeoCodeResultListener(activity);
        //发起反地理编码请求(经纬度->地址信息)
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ll));
    }
}
