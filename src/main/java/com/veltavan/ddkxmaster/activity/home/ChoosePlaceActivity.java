/*
 * Shows the user's live location on a map and an info window naming the place the reverse geocode
 * returns. initMap must run once mapView is bound. It hides some map overlay views, turns on the
 * location layer, and starts a LocationClient with ChoosePlaceLocationListener as its listener.
 * Geocode results arrive at onGetReverseGeoCodeResult, which shows either the first nearby place
 * or the district and street. onDestroy stops the client before tearing down the map.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;

import java.util.List;

import util.StringUtils;

public class ChoosePlaceActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    private static String TAG = "ChoosePlaceActivity";
    MapView mapView;

    BaiduMap baiduMap;
    private LocationClient locationClient;//定位类
    /**
     * Created with the activity and registered with the client in initMap.
     */
    private BDLocationListener locationListener = new ChoosePlaceLocationListener(this);
    /**
     * Destroyed in onDestroy only when it is non-null.
     */
    GeoCoder geoCoder;// 地址编码
    private List<PoiInfo> poiList;// 地理标志 PoiInfo 是一个搜索得到的基本的地理信息单元

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            // The search label opens SearchAddressActivity_ without finishing this screen.
            case R.id.tv_search_place:
                goTo(SearchAddressActivity_.class);
                break;
        }
    }

    void initMap() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            // ZoomControls and ImageView children are hidden but still take up space.
            if (child instanceof ZoomControls || child instanceof ImageView) {
                //隐藏子View
                child.setVisibility(View.INVISIBLE);
            }
        }
        baiduMap = mapView.getMap();
        //开启定位
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(this);
        //注册监听
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开GPS
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // The option requests a new location fix every 300 ms, so the listener is called
        // repeatedly while the client runs.
        option.setScanSpan(300);//每隔300ms发起定位请求
        option.setIsNeedAddress(true);//需要地址信息
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(option);
        // Updates keep coming until onDestroy calls stop.
        locationClient.start();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {

    }

    // 根据地理坐标获取地址信息
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result leaves the current info window as it is.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        showAddressInfo(result);
    }

    // 显示精确位置
    void showAddressInfo(ReverseGeoCodeResult result) {
        poiList = result.getPoiList();
        View view = View.inflate(this, R.layout.layout_address, null);
        TextView tvPlace = (TextView) view.findViewById(R.id.tv_place);
        TextView tvAddressDetail = (TextView) view.findViewById(R.id.tv_address_detail);
        LinearLayout llMorePlace = (LinearLayout) view.findViewById(R.id.ll_more_place);
        // The first place counts only when the list is non-null and non-empty and its name is not
        // empty by StringUtils.isEmpty. Otherwise the window falls back to the province, city and
        // district joined with no separator, plus the street.
        if (poiList != null && !poiList.isEmpty() && !StringUtils.isEmpty(poiList.get(0).name)) {
            tvPlace.setText(poiList.get(0).name);
            tvAddressDetail.setText(poiList.get(0).address);
            // -30 is the window's vertical pixel offset from the result's location.
            InfoWindow mInfoWindow = new InfoWindow(view
                    , result.getLocation(), -30);
            baiduMap.showInfoWindow(mInfoWindow);
            // Only this branch gets the more-places click handler; the fallback window has none.
            llMorePlace.setOnClickListener(new ChoosePlaceOpenClickListener(this));
        } else {
            tvPlace.setText(result.getAddressDetail().province
                    + result.getAddressDetail().city
                    + result.getAddressDetail().district);
            tvAddressDetail.setText(result.getAddressDetail().street);
            baiduMap.showInfoWindow(new InfoWindow(view, result.getLocation(), -30));
        }
    }

    // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
    @Override
    protected void onDestroy() {
        // The client is stopped first, so no more location callbacks arrive while the map is torn
        // down.
        locationClient.stop();

        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // Cleared after onDestroy so the destroyed map view is no longer referenced.
        mapView = null;
        super.onDestroy();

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
    public void onSaveInstanceState(Bundle savedInstanceState,
                                    PersistableBundle outPersistentState) {
        // Only the superclass handles the persistable state; nothing of this screen's own is
        // saved.
        super.onSaveInstanceState(savedInstanceState, outPersistentState);

    }

}
