/*
 * Binds the grid view for AppointmentTimeActivity and runs its initView once the layout is set.
 * onCreate puts its own notifier in place while registering the activity, then restores the
 * previous one. It then sets the layout. Each setContentView overload notifies that notifier,
 * which calls onViewChanged.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.veltavan.ddkxmaster.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentTimeActivity_ extends AppointmentTimeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this activity; setContentView and onViewChanged both go through it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjector(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    // Must be assigned before initView, which sets the adapter on this grid.
    this.timeGrid = ((GridView)finder.findViewById(R.id.appointment_time_gridView));
    initView();
  }

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping notifiers here makes the registration in initInjector land on this activity's
    // notifier. The previous one is restored right after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflating here triggers notifyViewChanged, which in turn calls onViewChanged.
    setContentView(R.layout.activity_appointment_time);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5 a first Back press is routed to onBackPressed.
    if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // The layout is in place before the notify, so the findViewById calls in onViewChanged can
    // find the views.
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
}
