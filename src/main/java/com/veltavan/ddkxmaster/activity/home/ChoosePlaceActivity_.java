/*
 * Subclass of ChoosePlaceActivity that binds the map view and click handlers once content is set,
 * and moves address results onto the main thread. onCreate makes its own notifier current while
 * the superclass's onCreate runs, restores the previous one, then sets the layout. Each
 * setContentView variant fires the notifier, which calls onViewChanged to fill mapView, attach the
 * two click listeners and call initMap. showAddressInfo posts a runnable to the main looper
 * instead of handling the result at once.
 */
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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePlaceActivity_
  extends ChoosePlaceActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity as its listener once initInjection has run; each setContentView variant
   * fires it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  /**
   * Tied to the main looper, so a runnable posted from showAddressInfo runs on the UI thread
   * whichever thread called it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private void initInjection(Bundle savedInstanceState)
  {
    // Registers into whichever notifier is current, and onCreate has just made that this.injector.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews viewfinder) {
    // mapView must be assigned before initMap is called below, since initMap runs in the
    // superclass against this field.
    mapView = (MapView) viewfinder.findViewById(R.id.bmapView);
    View view = viewfinder.findViewById(R.id.tv_search_place);
    if (view != null)
      view.setOnClickListener(new ChoosePlaceClickListener(this));
    view = viewfinder.findViewById(R.id.img_finish);
    if (view != null) {
      view.setOnClickListener(new ChoosePlaceAltClickListener(this));
    }
    // Runs every time content is set, so setting the layout a second time would call initMap
    // again.
    initMap();
  }

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void showAddressInfo(ReverseGeoCodeResult reversegeocoderesult){
    // Defers the work to the main thread through ChoosePlaceResultRunnable, which gets this
    // activity and the result.
    handler.post(new ChoosePlaceResultRunnable(this,reversegeocoderesult));
  }

  /**
   * Package-visible route to the superclass's showAddressInfo, which this class overrides to post
   * instead.
   */
  void superShowAddressInfo(ReverseGeoCodeResult result) {
    super.showAddressInfo(result);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The registration in initInjection must land in this.injector, and the notifier that was
    // current before is put back so later code is not left pointing at this activity's notifier.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Called after super.onCreate has finished, so onViewChanged binds views only once the
    // superclass is set up.
    setContentView(R.layout.activity_choose_place);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only on SDK levels below ECLAIR does a first back press call onBackPressed here; newer
    // levels route the back key there themselves.
    if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
  public void setContentView(View view) {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params){
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
}
