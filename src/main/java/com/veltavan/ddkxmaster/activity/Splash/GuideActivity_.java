package com.veltavan.ddkxmaster.activity.Splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.veltavan.ddkxmaster.R;

import device.sdk.SdkVersion;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injecting subclass: binds views and listeners once the content view is set.
 */
public final class GuideActivity_ extends GuideActivity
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
    // Views are looked up here, so this only works after setContentView has inflated the layout.
    this.viewPager = ((ViewPager)paramViewFinder.findViewById(R.id.viewPager));
    this.startButton = ((Button)paramViewFinder.findViewById(R.id.startbt));
    if (this.startButton != null)
      this.startButton.setOnClickListener(new GuideButtonClickListener(this));
    // Called last so viewPager and startButton are already assigned when pages are built.
    initPages();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes this injector current during super.onCreate and restores the previous one afterwards.
    // This keeps nested creation from using the wrong injector.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjector(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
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
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Below SDK level 5 it is forwarded to onBackPressed by hand,
    // without repeats.
    if ((SdkVersion.getSdkVersion() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void setContentView(int paramInt)
  {
    // Each setContentView overload injects after inflating, so views always exist before binding.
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
