/*
 * Binds WaitOrderListFragment to its layout through the AndroidAnnotations view-changed mechanism.
 * During onCreate the fragment installs its own notifier and registers itself with it. Once
 * onViewCreated fires, that notifier calls onViewChanged, which finds the pull-to-refresh view,
 * order list and empty image in the stored root and then runs initView. findViewById searches only
 * that root and yields null after the view is destroyed.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFragment extends WaitOrderListFragment
    implements HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();
	private void registerEvents(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}
	@Override
	public void onViewChanged(HasViews finder) {
		refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        listView = (ListView) finder.findViewById(R.id.orderLv);
        emptyView = (ImageView) finder.findViewById(R.id.emptyImg);
		initView();
	}
	@Override
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// registrations during creation go to this fragment's injector; the previous one is restored afterwards
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(eventHelper);
		registerEvents(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier keeps later registrations elsewhere from landing on this
		// fragment.
		OnViewChangedNotifier.replaceNotifier(previous);
	};

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// A view from the superclass is kept; otherwise the order layout is inflated without
		// attaching it to the container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_order_layout, container, false);
		}
		return rootView;
	};

	@Override
	public void onDestroyView() {
		// Clearing the root makes lookups return null once the view is gone.
		rootView = null;
		super.onDestroyView();
	};

	@Override
	public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must follow the storing of rootView in onCreateView, because onViewChanged finds every
		// view through it.
		eventHelper.notifyViewChanged(this);
	}
}
