/*
 * Shows the logged-in user's orders for the status filter "1,7" in a pull-to-refresh list with an
 * empty-state image. onResume resets to page 1 and calls loadOrders, and so do header and footer
 * pulls. WaitOrderQueryCallback fills the shared orders list and calls updateList, which ends the
 * refresh and toggles the empty image. The OrderListFragment subclass assigns the views before
 * initView wires the listeners and the adapter.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.HttpHelper;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.OrderListAdapter;
import app.belreria.model.OrderInfo;
import app.core.LastUpdateLabel;

public class WaitOrderListFragment extends Fragment implements  PullToRefreshView.FooterRefreshListener ,PullToRefreshView.HeaderRefreshListener{



    PullToRefreshView refreshView;
    ListView listView;
    ImageView emptyView;

    private OrderListAdapter adapter;


    /**
     * Shared with the adapter, the click listener and the query callback; it is changed in place
     * so the adapter keeps seeing it.
     */
    List<OrderInfo> orders = new ArrayList<>();
    @Override
    public void onResume() {

        // Page 1 makes the callback clear the old orders before adding.
        refreshView.setPage(1);

        loadOrders();
        super.onResume();
    }

    /**
     * Ends a refresh, then shows the empty image when no orders are held, for example after page 1
     * returns zero records; INVISIBLE keeps the image's layout space.
     */
    void updateList(final Boolean ok)
    {
        if (ok)
        {
            refreshView.refreshComplete(LastUpdateLabel.format());
        }else{
            refreshView.resetHeader();

        }
        refreshView.resetFooter();
        adapter.notifyDataSetChanged();

        if (orders.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.INVISIBLE);
        }
    }
    void initView() {


        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new OrderListAdapter(getActivity(), orders);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new WaitOrderItemClickListener(this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadOrders();
    }

    public void loadOrders() {

        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("cmd", "orderInfoService.queryOrderInfoPageListByWorker");
        requestParams.put("pageNo", "" + refreshView.getPage());
        requestParams.put("pageSize", "10");
        // Both statuses travel in one comma-joined value.
        requestParams.put("status", "1,7");
        // The cast throws if the host activity is not a BaseActivity.
        requestParams.put("userId", ((BaseActivity)getActivity()).getLoginUserId());

        new HttpHelper.RequestBuilder()
                .url("http://www.repair.example/service-api/centerHandler")
                .params(requestParams)
                .execute(new WaitOrderQueryCallback(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadOrders();
    }


}
