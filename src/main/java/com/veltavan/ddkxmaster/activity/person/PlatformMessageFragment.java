/*
 * Connects PlatformTipFragment to the platform message layout through AndroidAnnotations.
 * Registration happens with the fragment's own notifier installed during onCreate. After
 * onViewCreated that notifier calls onViewChanged, which assigns the message list and refresh view
 * from the stored root and then runs initView. Lookups return null whenever rootView is unset.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlatformMessageFragment extends PlatformTipFragment
    implements HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();
	private void registerEvents(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}
	@Override
	public void onViewChanged(HasViews finder) {
		listView = (ListView) finder.findViewById(R.id.messageLv);
		// The two views can be assigned in either order, since initView only runs after both are
		// set.
		refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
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
		// Putting the earlier notifier back confines this fragment's registration to its own
		// notifier.
		OnViewChangedNotifier.replaceNotifier(previous);
	};

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Without a view from the superclass, the platform message layout is inflated unattached.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_platform_message_layout, container, false);
		}
		return rootView;
	};

	@Override
	public void onDestroyView() {
		// Later lookups return null after this.
		rootView = null;
		super.onDestroyView();
	};

	@Override
	public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requires rootView from onCreateView, since onViewChanged finds both views through it.
		eventHelper.notifyViewChanged(this);
	}
}
