/*
 * Lets the user pick another place near the stored location. initMap reads the saved coordinates,
 * hides some map overlay views, marks and centres the location, and starts a reverse geocode. The
 * geocoder reports back to onGetReverseGeoCodeResult, which fills poiInfos and calls showPoiList.
 * The map view follows the activity's pause, resume and destroy calls, and the geocoder is
 * destroyed with it.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.PoiAdapter;

/**
 * Centres the map on the stored location and lists nearby places found by reverse geocoding.
 * Movement of the map is reported to ChooseAnotherPlaceMapStatusListener.
 */
public class ChooseAnotherPlaceActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    /**
     * Holds the class name as a tag.
     */
    static String TAG = "ChooseAnotherPlaceActivity";
    ListView poiListView;
    MapView mapView;

    private PoiAdapter poiAdapter;
    /**
     * Replaced on every reverse-geocode result; showPoiList hands it to the adapter.
     */
    List<PoiInfo> poiInfos;// 地理标志 PoiInfo 是一个搜索得到的基本的地理信息单元
    private double longitude;
    private double latitude;
    private LatLng location;
    GeoCoder geoCoder;
    BaiduMap baiduMap;

    /**
     * Only the close icon is handled; clicks on any other view do nothing.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }

    }

    /**
     * The coordinates are stored as strings under "latitude" and "longitude" in the "DDKXMASTER"
     * preferences. The defaults apply only when a key is absent; a stored value that is not a
     * number throws NumberFormatException here.
     */
    void initMap() {
        SharedPreferences prefs = getSharedPreferences("DDKXMASTER", MODE_PRIVATE);
        latitude = Double.parseDouble(prefs.getString("latitude", "31.97933"));// 获取纬度
        longitude = Double.parseDouble(prefs.getString("longitude", "118.758963"));// 经度
        // SDKInitializer runs before getMap and the other map calls below.
        SDKInitializer.initialize(getApplicationContext());
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            // Every ZoomControls and ImageView child of the map view is made invisible but keeps
            // its space.
            if (child instanceof ZoomControls || child instanceof ImageView) {
                //隐藏控件
                child.setVisibility(View.INVISIBLE);
            }
        }
        baiduMap = mapView.getMap();
        //开启定位
        baiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // The same point is used for the location marker, the camera move and the reverse geocode.
        location = new LatLng(latitude, longitude);
        // 构造指定经纬度的位置
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
        // 改变地图状态
        baiduMap.animateMapStatus(update);

        // The activity itself receives the geocode callbacks, so onGetReverseGeoCodeResult drives
        // the list update.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        //地址反向编码  通过经纬度获取汉字地址
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        //地图移动监听
        baiduMap.setOnMapStatusChangeListener(new ChooseAnotherPlaceMapStatusListener(this));

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        poiInfos = new ArrayList<>();
        // A found result's list replaces the empty list created on the line above; a null or
        // failed result leaves it empty.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A successful result's POI list is used as returned, with no copy or filter.
            poiInfos = result.getPoiList();
        }
        showPoiList();
    }

    /**
     * Builds a fresh adapter each time rather than updating the old one; the subclass posts this
     * to the main thread.
     */
    void showPoiList() {
        poiAdapter = new PoiAdapter(mContext, poiInfos);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new ChooseAnotherPlacePoiClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        baiduMap.setMyLocationEnabled(false);
        // The location layer is turned off before the map view is destroyed, and the geocoder is
        // released afterwards; geoCoder is assumed non-null because initMap always creates it.
        mapView.onDestroy();
        geoCoder.destroy();
        super.onDestroy();
    }
}
