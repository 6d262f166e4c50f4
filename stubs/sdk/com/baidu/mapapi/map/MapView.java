/*
 * Stand-in for the Baidu map SDK's MapView: a plain view (no tiles) holding a BaiduMap and showing
 * its info window. Dragging it moves the map's centre, 0.00001 degree per pixel, reported to the
 * map's listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final double DEGREES_PER_PIXEL = 0.00001;
    private final BaiduMap map = new BaiduMap(this);
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                map.moveStart();
                break;
            case MotionEvent.ACTION_MOVE:
                LatLng c = map.getMapStatus().target;
                map.moveTo(new LatLng(c.latitude + (event.getY() - lastY) * DEGREES_PER_PIXEL,
                        c.longitude - (event.getX() - lastX) * DEGREES_PER_PIXEL));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.moveFinish();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * These three are empty here; the real MapView pauses, resumes and releases its map in them.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
