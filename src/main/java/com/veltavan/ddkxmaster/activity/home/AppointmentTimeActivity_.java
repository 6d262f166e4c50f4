package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.veltavan.ddkxmaster.R;

import device.sdk.SdkVersion;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injecting subclass: binds the grid after the layout is set, then builds the slots.
 */
public final class AppointmentTimeActivity_ extends AppointmentTimeActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjector(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // initView is called after the grid lookup because it sets the grid's adapter.
    this.timeGrid = ((GridView)paramViewFinder.findViewById(R.id.appointment_time_gridView));
    initView();
  }

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous injector is restored after super.onCreate so that only this activity's creation
    // uses this.injector.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjector(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Inflating here triggers notifyViewChanged, which in turn calls onViewChanged.
    setContentView(R.layout.activity_appointment_time);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is Back. On SDK levels below 5 a first press is routed to onBackPressed.
    if ((SdkVersion.getSdkVersion() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void setContentView(int paramInt)
  {
    // Every overload injects right after inflating, so bound fields are never read before the
    // views exist.
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this);
  }
}
