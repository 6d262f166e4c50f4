/*
 * Stand-in for the Baidu location SDK's LocationClient, the device's position source. start()
 * delivers one fix to each registered listener on the main thread, after the call returns. The
 * position is the Java system property "ddkxmaster.location" ("latitude,longitude"; default
 * 31.97933,118.758963); province, district and street come from the nearest place of the
 * stand-in's place table, and stay null when none is within reach.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Ignores the scan span: one fix per start(), whereas the real client repeats at the span when
     * it is 1000 ms or more.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = currentFix();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        String[] parts = System.getProperty("ddkxmaster.location", "31.97933,118.758963").split(",");
        LatLng here = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        List<PlaceTable.Place> near = PlaceTable.near(here);
        if (near.isEmpty() || !option.needAddress) {
            return new BDLocation(here.latitude, here.longitude, 30f, null, null, null);
        }
        PlaceTable.Place p = near.get(0);
        return new BDLocation(here.latitude, here.longitude, 30f, p.province, p.district, p.street);
    }
}
