package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddkxmaster.R;
import device.sdk.SdkVersion;

public final class ChoosePlaceActivity_
  extends ChoosePlaceActivity
  implements injection.ViewFinder, injection.InjectTarget
{
  private final injection.ViewInjector injector = new injection.ViewInjector();

  private Handler handler = new Handler(Looper.getMainLooper());
  private void initInjection(Bundle paramBundle)
  {
    injection.ViewInjector.register(this);
  }

  @Override
  public void onViewsInjected(injection.ViewFinder viewfinder) {
    mapView = (MapView) viewfinder.findViewById(R.id.bmapView);
    View view = viewfinder.findViewById(R.id.tv_search_place);
    if (view != null)
      view.setOnClickListener(new ChoosePlaceClickListener(this));
    view = viewfinder.findViewById(R.id.img_finish);
    if (view != null) {
      view.setOnClickListener(new ChoosePlaceAltClickListener(this));
    }
    init();
  }

  @Override
  public void showAddressInfo(ReverseGeoCodeResult reversegeocoderesult){
    handler.post(new ChoosePlaceResultRunnable(this,reversegeocoderesult));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    injection.ViewInjector previousInjector = injection.ViewInjector.swap(this.injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    injection.ViewInjector.swap(previousInjector);
    setContentView(R.layout.activity_choose_place);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersion.getSdkVersion() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.inject(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.inject(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params){
    super.setContentView(view, params);
    this.injector.inject(this);
  }
}
