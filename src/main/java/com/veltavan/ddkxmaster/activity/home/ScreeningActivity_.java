/*
 * Subclass of the screening activity that finds its five views and wires their listeners once the
 * layout is set. onCreate registers this activity with its own notifier while the base onCreate
 * runs, then sets the layout. Each of the three setContentView overrides notifies it, and
 * onViewChanged assigns the view fields, attaches click listeners to the time row and the clear
 * button, and then calls setUpViews. It reads no intent extras itself.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.ServiceTypesLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreeningActivity_ extends ScreeningActivity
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
    // While the base onCreate runs, registrations go to this notifier; the previous one is
    // restored right after.
    OnViewChangedNotifier innerViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(innerViewInjector);
    // Setting the layout last triggers onViewChanged, so setUpViews runs only after the base
    // onCreate has finished.
    setContentView(R.layout.activity_screening);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    // A missing id gives null; the time row and clear button are checked below, but setUpViews
    // uses the grid, type layout and time text without checks.
    emptyConditionsButton = ((Button) finder.findViewById(R.id.empty_conditions));
    appointmentTimeLayout = ((LinearLayout) finder.findViewById(R.id.appointment_time));
    scopeGridView = ((GridView) finder.findViewById(R.id.scope_gridView));
    serviceTypesLayout = ((ServiceTypesLayout) finder.findViewById(R.id.layout_service_types));
    showTimeText = ((TextView) finder.findViewById(R.id.show_time));

    if (appointmentTimeLayout != null) {
      appointmentTimeLayout.setOnClickListener(new ScreeningActivityClickListener(this));
    }
    if (emptyConditionsButton != null) {
      emptyConditionsButton.setOnClickListener(new ScreeningAltClickListener(this));
    }
    // Runs only after every view field is assigned, because it uses the grid and type layout.
    setUpViews();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the back key becomes onBackPressed here; the event is still passed on to
    // the base class.
    if(SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
