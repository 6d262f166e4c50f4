package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's start-up call (com.baidu.mapapi.SDKInitializer). The real one loads
 * the SDK's native parts and checks the app key; the stand-ins need neither, so it does nothing.
 */
public class SDKInitializer {
    public static void initialize(Context appContext) {
    }
}
