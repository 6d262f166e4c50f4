package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PullToRefreshView;
import device.sdk.SdkVersion;

public final class HomeActivity_
  extends HomeActivity
  implements injection.ViewFinder, injection.InjectTarget
{
  private final injection.ViewInjector injector = new injection.ViewInjector();

  private void initInjection(Bundle paramBundle)
  {
    injection.ViewInjector.register(this);
    injectExtras();
  }

  private void injectExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("longitude"))
        this.longitude = localBundle.getString("longitude");
      if (localBundle.containsKey("serviceTypes"))
        this.serviceTypes = localBundle.getString("serviceTypes");
      if (localBundle.containsKey("serviceTimeScopes"))
        this.serviceTimeScopes = localBundle.getString("serviceTimeScopes");
      if (localBundle.containsKey("address"))
        this.address = localBundle.getString("address");
      if (localBundle.containsKey("latitude"))
        this.latitude = localBundle.getString("latitude");
      if (localBundle.containsKey("raidus"))
        this.radius = localBundle.getString("raidus");
    }
  }

  @Override
  public void onViewsInjected(injection.ViewFinder viewfinder)
  {
    this.screeningView = ((TextView)viewfinder.findViewById(R.id.screening));
    this.personalButton = ((ImageView)viewfinder.findViewById(R.id.personal));
    this.positioningLayout = ((LinearLayout)viewfinder.findViewById(R.id.positioning));
    this.addressView = ((TextView)viewfinder.findViewById(R.id.tv_address));
    this.orderList = ((ListView)viewfinder.findViewById(R.id.home_order_list));
    this.pullRefreshView = ((PullToRefreshView)viewfinder.findViewById(R.id.pullToRefreshView));
    if (this.personalButton != null)
      this.personalButton.setOnClickListener(new HomeActivityClickListener(this));
    if (this.positioningLayout != null)
      this.positioningLayout.setOnClickListener(new HomeActivityAltClickListener(this));
    if (this.screeningView != null)
      this.screeningView.setOnClickListener(new HomeActivityOtherClickListener(this));
    initView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    injection.ViewInjector previousInjector = injection.ViewInjector.swap(this.injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    injection.ViewInjector.swap(previousInjector);
    setContentView(R.layout.activity_home);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if ((SdkVersion.getSdkVersion() < 5) && (paramInt == 4) && (0 == paramKeyEvent.getRepeatCount()))
    {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.injector.inject(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injector.inject(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.inject(this);
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    injectExtras();
  }
}
