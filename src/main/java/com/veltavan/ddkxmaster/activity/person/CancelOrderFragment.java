/*
 * Fragment that shows a paged list of orders queried with status "3" for the logged-in user.
 * initViews wires the pull-to-refresh view and the adapter to the shared orders list. onResume
 * resets to page 1 and calls loadOrders, and header and footer pulls call it too; it posts the
 * query and hands the reply to CancelOrderLoadCallback. That callback edits orders in place and
 * then calls refreshList to settle the refresh view and redraw. initViews must run before
 * onResume, because onResume and refreshList both use refreshView and the adapter.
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

public class CancelOrderFragment extends Fragment implements PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener {
    ImageView emptyImage;
    private OrderListAdapter adapter;
    PullToRefreshView refreshView;
    ListView listView;
    /**
     * Only cleared and appended to, never reassigned, so the reference handed to the adapter in
     * initViews stays the one the callback edits.
     */
    List<OrderInfo> orders = new ArrayList();

    void refreshList(boolean successful) {
        if(successful) {
            this.refreshView.refreshComplete(LastUpdateLabel.format());
        } else {
            this.refreshView.resetHeader();
        }

        this.refreshView.resetFooter();
        this.adapter.notifyDataSetChanged();
        // INVISIBLE rather than GONE keeps the image's layout space while orders exist.
        if(this.orders.size() == 0) {
            this.emptyImage.setVisibility(View.VISIBLE);
        } else {
            this.emptyImage.setVisibility(View.INVISIBLE);
        }

    }

    void initViews() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.adapter = new OrderListAdapter(this.getActivity(), this.orders);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new CancelOrderItemClickListener(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.loadOrders();
    }

    public void loadOrders() {
        Map params = new HashMap();
        params.put("cmd", "orderInfoService.queryOrderInfoPageListByWorker");
        // The page comes from refreshView's own counter; this class only sets it, to 1, in
        // onResume.
        params.put("pageNo", this.refreshView.getPage() + "");
        params.put("pageSize", "10");
        params.put("status", "3");
        params.put("userId", ((BaseActivity)this.getActivity()).getLoginUserId());
        (new HttpHelper.RequestBuilder()).url("http://www.service.example/didi-api/centerHandler").params(params).execute(new CancelOrderLoadCallback(this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.loadOrders();
    }

    @Override
    public void onResume() {
        refreshView.setPage(1);
        this.loadOrders();
        super.onResume();
    }
}
