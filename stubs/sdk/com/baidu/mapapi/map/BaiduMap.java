/*
 * Stand-in for the Baidu map SDK's BaiduMap, without rendering: keeps what the app sets (centre,
 * my-location data and flag, overlays, info window) and reports each move of the centre (animated
 * by the app or dragged on the MapView) to its OnMapStatusChangeListener as start, change, finish.
 * The info window's view is shown in the middle of the MapView, raised by its offset.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private LatLng centre = new LatLng(39.915, 116.404);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMapStatusChangeListener statusListener;

    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(centre);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /**
     * Reports start, change and finish before returning, with no animation; the real map moves
     * over time and reports as it goes.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        moveStart();
        moveTo(update.target);
        moveFinish();
    }

    void moveStart() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(getMapStatus());
        }
    }

    void moveTo(LatLng target) {
        centre = target;
        if (statusListener != null) {
            statusListener.onMapStatusChange(getMapStatus());
        }
    }

    void moveFinish() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public List<MarkerOptions> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        window.view.setTranslationY(window.yOffset);
        view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
