/*
 * Binds the message screen's seven views into MyNoticeActivity, wires the select-all and delete
 * buttons, and then runs initViews. onCreate registers this activity on a private notifier that is
 * current only while super.onCreate runs, then restores the previous notifier. Setting the layout
 * fires notifyViewChanged and so onViewChanged.
 */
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyNoticeActivity_ extends MyNoticeActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier tracker = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initTracker registers with whichever notifier is current, so it must run between these
        // two replaceNotifier calls.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(tracker);
        initTracker(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // setContentView triggers notifyViewChanged, which runs onViewChanged.
        setContentView(R.layout.activity_my_notice);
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
        // Before ECLAIR the framework does not dispatch onBackPressed, so the first, non-repeated
        // back press calls it here; the key still goes on to super.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called while the private notifier is current, so this activity listens on tracker only.
     */
    private void initTracker(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleRightText = (TextView) finder.findViewById(R.id.tx_title_right);
        selectAllText = (TextView) finder.findViewById(R.id.selectAll);
        operateView = (LinearLayout) finder.findViewById(R.id.operateView);
        viewPager = (ViewPager) finder.findViewById(R.id.viewPager);
        titleRightImage = (ImageView) finder.findViewById(R.id.imv_title_right);
        tabStrip = (PagerSlidingTabStrip) finder.findViewById(R.id.tabStrip);
        deleteText = (TextView) finder.findViewById(R.id.delete);
        // Listeners are attached only when the view exists in the layout; initViews, which runs
        // afterwards, dereferences the other fields without such checks.
        if (selectAllText != null) {
            selectAllText.setOnClickListener(new MyNoticeClickListener(this));
        }
        if (deleteText != null) {
            deleteText.setOnClickListener(new MyNoticeDeleteClickListener(this));
        }
        // Runs last, so every field above, including the wired buttons, is set when initViews uses
        // it.
        initViews();
    }
}
