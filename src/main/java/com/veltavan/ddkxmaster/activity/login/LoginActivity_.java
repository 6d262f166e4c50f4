/*
 * Subclass that binds the login layout's views into LoginActivity's fields and then runs
 * initViews. onCreate puts its own notifier in place while super.onCreate runs, so this activity
 * registers as its view-changed listener. It then restores the previous notifier and sets the
 * layout. Each setContentView overload fires notifyViewChanged, which calls onViewChanged to look
 * up the four views before initViews.
 */
package com.veltavan.ddkxmaster.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.veltavan.ddkxmaster.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier tracker = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener inside initTracker adds to the current notifier, which is
        // tracker only between these two replaceNotifier calls.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(tracker);
        initTracker(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout last means the views are bound, and initViews runs, only after
        // super.onCreate has finished.
        setContentView(R.layout.activity_login);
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
        // Below API level 5 there is no framework dispatch of onBackPressed, so the first back-key
        // press is routed to it by hand.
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
        // These lookups are not null-checked, and initViews dereferences all four fields, so each
        // id must exist in the login layout.
        loginButton = (TextView) finder.findViewById(R.id.login_login);
        codeEditText = (EditText) finder.findViewById(R.id.login_setcode);
        phoneEditText = (EditText) finder.findViewById(R.id.login_phonenumber);
        getCodeButton = (TextView) finder.findViewById(R.id.login_getcode);
        initViews();
    }
}
