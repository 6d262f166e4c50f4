package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veltavan.ddkxmaster.R;

import device.sdk.SdkVersion;

/**
 * Subclass that binds adviceContent from the layout, then calls initViews.
 */
public final class AdviceActivity_ extends AdviceActivity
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
        // setContentView triggers notifyViewsChanged, which binds the view and calls initViews.
        setContentView(R.layout.activity_advice);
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
        adviceContent = (EditText) finder.findViewById(R.id.advice_content);
        initViews();
    }
}
