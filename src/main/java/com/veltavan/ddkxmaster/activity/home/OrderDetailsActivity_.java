/*
 * Subclass of the order details activity that reads the launch extras, finds its views and wires
 * their click listeners. onCreate registers this activity with its own notifier, reads the "id"
 * and "position" extras, runs the base onCreate, then sets the layout. Each of the three
 * setContentView overrides tells the notifier, which calls onViewChanged with this activity as the
 * view finder. onViewChanged fills the widget fields, attaches five click listeners that all
 * forward to onActionClick, and only then calls initView.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailsActivity_ extends OrderDetailsActivity
    implements HasViews, OnViewChangedListener {


  /**
   * Holds the listeners registered during onCreate and calls them each time a content view is set.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this notifier the current one while the base onCreate runs, so registrations in that
    // span go to it; the returned previous notifier is put back right after.
    OnViewChangedNotifier innerViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    // Extras are read before the base onCreate, so orderId and position are already set while it
    // runs.
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(innerViewInjector);
    // Set after the previous notifier is restored; the override below still notifies this
    // activity's own notifier, which is what triggers onViewChanged.
    setContentView(R.layout.activity_order_details);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent replaces orderId and position; a key missing from it keeps the old value.
    readIntentExtras();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras at all, both fields keep their current values.
    if (extras_ != null) {
      if (extras_.containsKey("id")) {
        orderId = extras_.getString("id");
      }
      if (extras_.containsKey("position")) {
        position = extras_.getInt("position");
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // An id absent from the layout gives null here; the listener steps below skip null views, but
    // the fields themselves stay null.
    doneView = ((ImageView) finder.findViewById(R.id.owner_comple));
    startButton = ((Button) finder.findViewById(R.id.strat_order));
    ownerNameView = ((TextView) finder.findViewById(R.id.owner_name));
    grabButton = ((Button) finder.findViewById(R.id.grab_order));
    avatarView = ((ImageView) finder.findViewById(R.id.head_pic));
    completeButton = ((Button) finder.findViewById(R.id.complete_order));
    payView = ((TextView) finder.findViewById(R.id.details_tip));
    typeView = ((TextView) finder.findViewById(R.id.service_type));
    addressView = ((TextView) finder.findViewById(R.id.details_address));
    timeView = ((TextView) finder.findViewById(R.id.details_time));
    phoneIconView = ((ImageView) finder.findViewById(R.id.owner_phone));
    remarkView = ((TextView) finder.findViewById(R.id.details_note));

    if (grabButton != null) {
      grabButton.setOnClickListener(new GrabOrderClickListener(this));
    }
    if (completeButton != null) {
      completeButton.setOnClickListener(new CompleteOrderClickListener(this));
    }
    if (startButton != null) {
      startButton.setOnClickListener(new StartOrderClickListener(this));
    }
    if (phoneIconView != null) {
      phoneIconView.setOnClickListener(new CallOwnerClickListener(this));
    }
    if (avatarView != null) {
      avatarView.setOnClickListener(new HeadPicClickListener(this));
    }
    // Runs last, once every view field and listener is in place.
    initView();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the back key is turned into onBackPressed here; the event is still passed
    // on to the base class either way.
    if(SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
