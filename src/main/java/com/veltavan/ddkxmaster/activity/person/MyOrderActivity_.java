/*
 * Binds the order screen's pager and tab strip into MyOrderActivity and then runs initViews. A
 * private notifier is current while super.onCreate runs, so initTracker registers this activity on
 * it. The previous notifier is then restored and the layout set, and each setContentView overload
 * calls notifyViewChanged to trigger onViewChanged.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderActivity_ extends MyOrderActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier tracker = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be restored right after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(tracker);
        initTracker(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // setContentView triggers notifyViewChanged, which binds the views and calls initViews.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tracker.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        tracker.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        tracker.notifyViewChanged(this);
    }

    // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a first, non-repeated back press is passed to onBackPressed by hand, then
        // the key continues to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTracker(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both views are bound before initViews, which sets the adapter on viewPager and binds
        // tabStrip to it.
        viewPager = (ViewPager) finder.findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) finder.findViewById(R.id.tabStrip);
        initViews();
    }
}
