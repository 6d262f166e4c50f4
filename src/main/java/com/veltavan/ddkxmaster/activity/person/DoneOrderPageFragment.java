/*
 * Concrete order list fragment that provides the layout and view binding for DoneOrderFragment
 * through the AndroidAnnotations view-change notifier. onCreate registers this fragment with its
 * private notifier. onCreateView inflates fragment_order_layout when the parent yields no view.
 * onViewCreated triggers the notifier, whose call to onViewChanged fetches the three views and
 * then runs initViews. rootView is set in onCreateView, cleared in onDestroyView, and used by
 * findViewById.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoneOrderPageFragment extends DoneOrderFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.emptyImage = (ImageView)finder.findViewById(R.id.emptyImg);
        this.refreshView = (PullToRefreshView)finder.findViewById(R.id.pullToRefreshView);
        this.listView = (ListView)finder.findViewById(R.id.orderLv);
        this.initViews();
    }

    @Override
    public View findViewById(int viewId) {
        // Null whenever no root view is held, that is before onCreateView or after onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's injector while registering, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited Fragment onCreateView returns null by default, so the inflate below
        // normally produces the view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_order_layout, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds emptyImage, refreshView and listView as soon as the view exists, ahead of
        // onResume's use of refreshView.
        this.injector.notifyViewChanged(this);
    }
}
