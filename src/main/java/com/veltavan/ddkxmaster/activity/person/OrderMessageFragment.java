package com.veltavan.ddkxmaster.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import inject.ViewFinder;
import inject.ViewInjectCallback;
import inject.ViewInjector;

public final class OrderMessageFragment extends OrderTipFragment
    implements ViewFinder , ViewInjectCallback {
	private View rootView;
	private final ViewInjector eventHelper = new ViewInjector();
	private void registerEvents(Bundle savedInstanceState) {
		ViewInjector.register(this);
	}
	@Override
	public void bindViews(ViewFinder finder) {
		refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        listView = (ListView) finder.findViewById(R.id.messageLv);
		initView();
	}
	@Override
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// registrations during creation go to this fragment's injector; the previous one is restored afterwards
		ViewInjector previous = ViewInjector.swap(eventHelper);
		registerEvents(savedInstanceState);
		super.onCreate(savedInstanceState);
		ViewInjector.swap(previous);
	};

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_order_message_layout, container, false);
		}
		return rootView;
	};

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	};

	@Override
	public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		eventHelper.bind(this);
	}
}
