/*
 * Binds ChooseAnotherPlaceActivity's list, map view and close icon once the layout is set, then
 * runs initMap. It also overrides showPoiList so the list update is posted to the main looper. The
 * posted runnable returns through callSuperShowPoiList to the base implementation. onCreate
 * registers the activity with its own notifier, restores the previous one, then sets the layout.
 * Setting the layout notifies the notifier, which calls onViewChanged.
 */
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseAnotherPlaceActivity_ extends ChooseAnotherPlaceActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread whichever thread posts
   * it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initInjector(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    this.poiListView = ((ListView)finder.findViewById(R.id.lv_nearby_place));
    // mapView must be assigned before initMap, which reads its children and calls getMap.
    this.mapView = ((MapView)finder.findViewById(R.id.bmapView));
    View view = finder.findViewById(R.id.img_finish);
    // The close icon gets its listener only if it is present in the layout.
    if (view != null)
      view.setOnClickListener(new ChooseAnotherPlaceClickListener(this));
    initMap();
  }

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Registration in initInjector goes to this activity's notifier while it is current; the
    // previous notifier is restored afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // This call notifies the notifier, which leads to onViewChanged and therefore to initMap.
    setContentView(R.layout.activity_another_place);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level 5 a first Back press goes to onBackPressed.
    if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // Each overload notifies after super sets the view, so the views can be looked up in
    // onViewChanged.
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
  public void showPoiList()
  {
    // Does not update the list at once: it posts a runnable, so the adapter is set on a later
    // main-loop turn.
    this.mainHandler.post(new ChooseAnotherPlaceRunnable(this));
  }

  // Lets the posted runnable run the base implementation on the main thread.
  static void callSuperShowPoiList(ChooseAnotherPlaceActivity_ activity)
  {
    activity.superShowPoiList();
  }

  /**
   * A private helper is needed because the runnable cannot call super.showPoiList directly.
   */
  private void superShowPoiList()
  {
    super.showPoiList();
  }
}
