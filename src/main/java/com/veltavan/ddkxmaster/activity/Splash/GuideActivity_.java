/*
 * Binds GuideActivity's views once its layout is set, then calls initPages. onCreate installs its
 * own view-change notifier, registers this activity with it, and restores the previous notifier
 * before setting the layout. Every setContentView overload then notifies that notifier, which runs
 * onViewChanged to look up the pager and button.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.veltavan.ddkxmaster.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends GuideActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * One notifier per activity, so view-change callbacks are not shared with other screens.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjector(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    // Views are looked up after the layout is set; a missing id leaves the field null.
    this.viewPager = ((ViewPager)finder.findViewById(R.id.viewPager));
    // The click listener is attached only when the button exists in the layout.
    this.startButton = ((Button)finder.findViewById(R.id.startbt));
    if (this.startButton != null)
      this.startButton.setOnClickListener(new GuideButtonClickListener(this));
    initPages();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The activity's notifier is made current so that registration inside initInjector attaches to
    // it. The previous notifier is put back after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Setting the layout triggers notifyViewChanged, which in turn runs onViewChanged.
    setContentView(R.layout.activity_guide);
  }

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id)
  {
    return super.findViewById(id);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level 5 the back key is forwarded to onBackPressed by hand,
    // without repeats.
    if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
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
