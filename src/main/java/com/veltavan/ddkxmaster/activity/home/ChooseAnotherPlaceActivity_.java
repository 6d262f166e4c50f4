package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.veltavan.ddkxmaster.R;

import device.sdk.SdkVersion;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injecting subclass that binds the list, map and close button before initMap runs.
 */
public final class ChooseAnotherPlaceActivity_ extends ChooseAnotherPlaceActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper so geocoder callbacks can post UI work from any thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initInjector(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.poiListView = ((ListView)paramViewFinder.findViewById(R.id.lv_nearby_place));
    // mapView must be assigned before initMap, which reads its children.
    this.mapView = ((MapView)paramViewFinder.findViewById(R.id.bmapView));
    View localView = paramViewFinder.findViewById(R.id.img_finish);
    if (localView != null)
      localView.setOnClickListener(new ChooseAnotherPlaceClickListener(this));
    // Called after all lookups because initMap uses mapView and sets listeners that touch
    // poiListView.
    initMap();
  }

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // this.injector is current only during super.onCreate; the previous injector is restored right
    // after.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjector(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.activity_another_place);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is Back. Below SDK level 5 a first press goes to onBackPressed.
    if ((SdkVersion.getSdkVersion() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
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
  public void showPoiList()
  {
    // Defers to the main thread because this may be called from the reverse-geocode callback. The
    // runnable calls back through callSuperShowPoiList.
    this.mainHandler.post(new ChooseAnotherPlaceRunnable(this));
  }

  // Lets the posted runnable run the base implementation on the main thread.
  static void callSuperShowPoiList(ChooseAnotherPlaceActivity_ activity)
  {
    activity.superShowPoiList();
  }

  /**
   * Private bridge that reaches the base implementation, which the public override replaces.
   */
  private void superShowPoiList()
  {
    super.showPoiList();
  }
}
