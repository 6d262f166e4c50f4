package com.veltavan.ddkxmaster.activity.Splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.veltavan.ddkxmaster.R;

import device.sdk.SdkVersion;

/**
 * Injecting subclass: binds views and listeners once the content view is set.
 */
public final class GuideActivity_ extends GuideActivity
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
    injection.ViewInjector localViewInjector = injection.ViewInjector.replaceCurrent(this.injector);
    initInjector(paramBundle);
    super.onCreate(paramBundle);
    injection.ViewInjector.replaceCurrent(localViewInjector);
    // Setting the layout triggers injectViews, which in turn runs bindViews.
    setContentView(R.layout.activity_guide);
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
