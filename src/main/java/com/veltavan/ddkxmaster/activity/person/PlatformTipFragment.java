/*
 * Shows platform tips in a pull-to-refresh list and lets MyNoticeActivity control editing through
 * its listener interfaces. Each load, triggered by onResume, either pull or a finished delete,
 * sends a paged query; its callback updates the shared tips list and calls finishRefresh.
 * Edit-mode taps toggle tips, onSelectAll sets all of them, and onDelete sends the selected ids in
 * a single request. A subclass assigns the views, and initView must then build the adapter the
 * other methods use.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.HttpHelper;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.TipAdapter;
import app.belreria.model.OrderRecord;
import app.core.LastUpdateLabel;

public class PlatformTipFragment extends Fragment implements MyNoticeActivity.DeleteListener,
        MyNoticeActivity.ItemCheckListener,MyNoticeActivity.SelectAllListener ,PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener {


    PullToRefreshView refreshView;
    ListView listView;


    TipAdapter adapter;

    /**
     * The adapter, click listener and query callback all hold this instance, so it is cleared and
     * appended in place rather than reassigned.
     */
    List<OrderRecord> tips = new ArrayList<>();

    /**
     * Success writes the current update label into the header, failure only resets it; either way
     * the footer resets and the adapter redraws.
     */
    final void finishRefresh(final Boolean ok)
    {
        if (ok )
        {
            refreshView.refreshComplete(LastUpdateLabel.format());
        }else{
            refreshView.resetHeader();

        }

        refreshView.resetFooter();
        adapter.notifyDataSetChanged();

    }

    void initView()
    {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new TipAdapter(getActivity(), tips);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlatformTipItemClickListener(this));
    }

    /**
     * Called with the new edit mode; leaving edit mode deselects every tip so the next session
     * starts clean.
     */
    @Override
    public void onItemChecked(Boolean editMode) {

        adapter.setEditMode(editMode);
        if (!editMode){
            for(OrderRecord tip : tips)
            {
                tip.setIsSelect(false);
            }
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onDelete() {

        // comma-separated ids of the selected tips
        String content = "";
        for(OrderRecord tip : tips)
        {
            if (tip.isSelect())
                content += tip.getId() + ",";

        }
        // No selected tip leaves content empty, and no delete is sent.
        if (content.length() != 0)
        {
            // Removes the trailing comma, turning ids 12 and 30 from "12,30," into "12,30".
            if (content.length() > 1)
                content = content.substring(0, content.length() -1);
            deleteTip(content);
        }

    }

    @Override
    public void onSelectAll(Boolean value) {

        for(OrderRecord tip : tips)
        {
            tip.setIsSelect(value);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {

        // Restarting at page 1 lets the callback clear the old tips before adding fresh ones on
        // each return to the screen.
        refreshView.setPage(1);
        loadTips();
        super.onResume();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        loadTips();

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        loadTips();
    }

    final void loadTips() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cmd", "orderInfoService.queryTipInfoPageList");
        requestParams.put("pageNo", "" + refreshView.getPage());
        requestParams.put("pageSize", "10");
        // Type 1 separates platform tips from the order tips, which use type 0 with the same
        // command.
        requestParams.put("type", "1");
        requestParams.put("status", "1");
        // The cast throws if the host activity is not a BaseActivity.
        requestParams.put("userId", ((BaseActivity) getActivity()).getLoginUserId());
        new HttpHelper.RequestBuilder()
                .url("http://www.repair.example/service-api/centerHandler")
                .params(requestParams)
                .execute(new PlatformTipQueryCallback(this));
    }

    private void deleteTip(final String content) {

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cmd", "orderInfoService.deleteTip");
        requestParams.put("id", content);
        new HttpHelper.RequestBuilder()
                .url("http://www.repair.example/service-api/centerHandler")
                .params(requestParams)
                .execute(new PlatformTipDeleteCallback(PlatformTipFragment.this));
    }
}
