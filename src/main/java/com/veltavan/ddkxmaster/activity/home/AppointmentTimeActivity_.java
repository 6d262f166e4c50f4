package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.veltavan.ddkxmaster.R;

import device.sdk.SdkVersion;

/**
 * Injecting subclass: binds the grid after the layout is set, then builds the slots.
 */
public final class AppointmentTimeActivity_ extends AppointmentTimeActivity
  implements injection.ViewFinder, injection.InjectTarget
{
  private final injection.ViewInjector injector = new injection.ViewInjector();

  private void initInjector(Bundle paramBundle)
  {
    injection.ViewInjector.register(this);
  }

  @Override
  public void bindViews(injection.ViewFinder paramViewFinder)
  {
    // initView is called after the grid lookup because it sets the grid's adapter.
    this.timeGrid = ((GridView)paramViewFinder.findViewById(R.id.appointment_time_gridView));
    initView();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous injector is restored after super.onCreate so that only this activity's creation
    // uses this.injector.
    injection.ViewInjector localViewInjector = injection.ViewInjector.replaceCurrent(this.injector);
    initInjector(paramBundle);
    super.onCreate(paramBundle);
    injection.ViewInjector.replaceCurrent(localViewInjector);
    // Inflating here triggers injectViews, which in turn calls bindViews.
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
    this.injector.injectViews(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.injectViews(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.injectViews(this);
  }
}
