package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PagerSlidingTabStrip;

import device.sdk.SdkVersion;

/**
 * Subclass that binds the title, tab, pager and bottom-bar views, then calls initViews.
 */
public final class MyNoticeActivity_ extends MyNoticeActivity
    implements inject.ViewFinder, inject.ViewInjectCallback {

    private final inject.ViewInjector tracker = new inject.ViewInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the injector in only around super.onCreate, then restores the previous one.
        inject.ViewInjector previousViewFinder = inject.ViewInjector.setCurrent(tracker);
        initTracker(savedInstanceState);
        super.onCreate(savedInstanceState);
        inject.ViewInjector.setCurrent(previousViewFinder);
        // setContentView triggers notifyViewsChanged, which runs injectViews.
        setContentView(R.layout.activity_my_notice);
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
        titleRightText = (TextView) finder.findViewById(R.id.tx_title_right);
        selectAllText = (TextView) finder.findViewById(R.id.selectAll);
        operateView = (LinearLayout) finder.findViewById(R.id.operateView);
        viewPager = (ViewPager) finder.findViewById(R.id.viewPager);
        titleRightImage = (ImageView) finder.findViewById(R.id.imv_title_right);
        tabStrip = (PagerSlidingTabStrip) finder.findViewById(R.id.tabStrip);
        deleteText = (TextView) finder.findViewById(R.id.delete);
        // Click listeners are set only on the views the layout actually contains.
        if (selectAllText != null) {
            selectAllText.setOnClickListener(new SelectAllClickListener(this));
        }
        if (deleteText != null) {
            deleteText.setOnClickListener(new DeleteClickListener(this));
        }
        // Called last, since initViews uses the pager, tab strip and title views.
        initViews();
    }
}
