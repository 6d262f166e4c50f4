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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
  extends HomeActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
  public void onViewChanged(HasViews viewfinder)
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

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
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

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    injectExtras();
  }
}
