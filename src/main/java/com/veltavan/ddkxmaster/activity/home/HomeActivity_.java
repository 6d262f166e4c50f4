/*
 * Subclass of HomeActivity that fills its fields from intent extras and binds its views and click
 * handlers. onCreate makes this.injector current, registers with it and reads the extras before
 * super.onCreate runs, then restores the previous notifier and sets the activity_home layout.
 * Setting content fires onViewChanged, which looks up the six views, attaches the three click
 * listeners and then calls initView. setIntent reads the extras again.
 */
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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
  extends HomeActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate and before initView, so initView already sees the
    // coordinates and address from the launching intent.
    injectExtras();
  }

  private void injectExtras()
  {
    // With no extras nothing changes; each absent key leaves its field as it was.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("longitude"))
        this.longitude = extras.getString("longitude");
      if (extras.containsKey("serviceTypes"))
        this.serviceTypes = extras.getString("serviceTypes");
      if (extras.containsKey("serviceTimeScopes"))
        this.serviceTimeScopes = extras.getString("serviceTimeScopes");
      if (extras.containsKey("address"))
        this.address = extras.getString("address");
      if (extras.containsKey("latitude"))
        this.latitude = extras.getString("latitude");
      // Read under the key raidus, matching the spelling in HomeActivity.
      if (extras.containsKey("raidus"))
        this.radius = extras.getString("raidus");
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
    // Each listener is attached only when its view exists in the layout.
    if (this.personalButton != null)
      this.personalButton.setOnClickListener(new HomeActivityClickListener(this));
    if (this.positioningLayout != null)
      this.positioningLayout.setOnClickListener(new HomeActivityAltClickListener(this));
    if (this.screeningView != null)
      this.screeningView.setOnClickListener(new HomeActivityOtherClickListener(this));
    // Called last, because initView uses pullRefreshView, orderList and addressView, which are
    // assigned just above.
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
    // Setting the layout here fires onViewChanged, so views bind and initView runs only after
    // super.onCreate has finished.
    setContentView(R.layout.activity_home);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only on SDK levels below ECLAIR does a first back press call onBackPressed here; newer
    // levels do it themselves.
    if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (0 == event.getRepeatCount()))
    {
      onBackPressed();
    }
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

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // The new extras replace the fields, but initView is not called again, so they count only for
    // later work such as loadOrders and uploadLocation.
    injectExtras();
  }
}
