package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PagerSlidingTabStrip;

import device.sdk.SdkVersion;

/**
 * Subclass that binds the pager and tab strip, then calls initViews.
 */
public final class MyOrderActivity_ extends MyOrderActivity
    implements inject.ViewFinder, inject.ViewInjectCallback {

    private final inject.ViewInjector tracker = new inject.ViewInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is current only during super.onCreate; the previous one is restored
        // afterwards.
        inject.ViewInjector previousViewFinder = inject.ViewInjector.setCurrent(tracker);
        initTracker(savedInstanceState);
        super.onCreate(savedInstanceState);
        inject.ViewInjector.setCurrent(previousViewFinder);
        // setContentView triggers notifyViewsChanged, which binds the views and calls initViews.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tracker.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        tracker.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        tracker.notifyViewsChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5, the back key is mapped onto onBackPressed by hand.
        if (SdkVersion.getSdkVersion() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTracker(Bundle savedInstanceState) {
        inject.ViewInjector.registerCallback(this);
    }

    @Override
    public void injectViews(inject.ViewFinder finder) {
        viewPager = (ViewPager) finder.findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) finder.findViewById(R.id.tabStrip);
        initViews();
    }
}
