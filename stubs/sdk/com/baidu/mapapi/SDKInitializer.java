package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's start-up call (com.baidu.mapapi.SDKInitializer). The real one loads
 * the SDK's native parts and checks the app key; the stand-ins need neither, so it only keeps the
 * application context.
 */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
