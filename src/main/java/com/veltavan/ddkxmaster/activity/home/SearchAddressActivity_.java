/*
 * Subclass of the address search activity that finds its three views once the layout is set and
 * then starts the search setup. onCreate registers this activity with its own notifier while the
 * base onCreate runs, then sets the layout. Each of the three setContentView overrides notifies
 * it, and onViewChanged assigns the input, cancel text and result list before calling initSearch.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchAddressActivity_ extends SearchAddressActivity
    implements HasViews, OnViewChangedListener {


  /**
   * Holds the listeners registered during onCreate and calls them each time a content view is set.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  // HasViews asks for View findViewById(int); the platform's generic one does not stand for it.
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While the base onCreate runs, registrations go to this notifier; the previous one is
    // restored right after.
    OnViewChangedNotifier innerViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(innerViewInjector);
    // Setting the layout last triggers onViewChanged, which runs initSearch.
    setContentView(R.layout.activity_search_address);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
      }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // A missing id gives null, and initSearch uses cancelText and searchEditText without checks.
    searchEditText = ((EditText) finder.findViewById(R.id.et_search_place));
    cancelText = ((TextView) finder.findViewById(R.id.tv_cancel));
    resultListView = ((ListView) finder.findViewById(R.id.lv_search_place));

    // Runs only after every view field is assigned.
    initSearch();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the back key becomes onBackPressed here; the event is still passed on to
    // the base class.
    if(SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

}
