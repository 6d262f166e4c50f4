/*
 * Tests the my-orders screen, whose pager has in-progress, done and cancelled tabs, each loading
 * the worker's orders from the server. worker sets up the server state through post calls. The
 * tests then check which tab lists which order, paging by ten, the return to page one on pull-down
 * or resume, and the empty picture when the server can't be reached.
 */
package com.veltavan.ddkxmaster.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.veltavan.ddkxmaster.StandInTest;
import com.veltavan.ddkxmaster.activity.home.OrderDetailsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adapter.OrderPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MyOrderJobTest extends StandInTest {

    /** A new worker who grabbed orders 1..grabbed, saved as the logged-in user; answers his id. */
    static String worker(int grabbed) throws Exception {
        String id = worker("13800000001");
        // Each grab is one post carrying the order id as text, so worker(0) creates the worker
        // with no orders.
        for (int i = 1; i <= grabbed; i++) post("cmd", "orderInfoService.grabOrderInfo", "userId", id, "orderId", "" + i);
        return id;
    }

    @Test
    public void threeTabsLoadTheirOrdersPageByPageAndOpenDetails() throws Exception {
        String id = worker(12);
        // Order 12 goes to status 7, and order 11 goes to 7 and then 2. The asserts below show
        // that 7 keeps an order in progress while 2 moves it to the done tab, leaving 11 of the 12
        // in progress.
        post("cmd", "orderInfoService.changeWorkForOrder", "id", "12", "userId", id, "status", "7");
        post("cmd", "orderInfoService.changeWorkForOrder", "id", "11", "userId", id, "status", "7");
        post("cmd", "orderInfoService.changeWorkForOrder", "id", "11", "userId", id, "status", "2");
        ActivityController<MyOrderActivity_> c = Robolectric.buildActivity(MyOrderActivity_.class).setup();
        MyOrderActivity_ a = c.get();
        OrderPagerAdapter pages = (OrderPagerAdapter) a.viewPager.getAdapter();
        assertEquals("进行中", pages.getPageTitle(0));
        OrderListFragment inProgress = (OrderListFragment) pages.getItem(0);
        DoneOrderPageFragment done = (DoneOrderPageFragment) pages.getItem(1);
        CancelOrderPageFragment cancelled = (CancelOrderPageFragment) pages.getItem(2);
        // Page one holds ten of those eleven, and with nothing cancelled the cancelled tab shows
        // its empty picture.
        await(() -> inProgress.orders.size() == 10 && done.orders.size() == 1
                && cancelled.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals("12", inProgress.orders.get(0).getId());   // status 7 counts as in progress
        assertEquals("11", done.orders.get(0).getId());
        assertEquals(View.INVISIBLE, inProgress.emptyView.getVisibility());

        inProgress.refreshView.setPage(2);   // what a pull-up does while more remain
        // Calls the footer refresh directly; loading page 2 adds the eleventh order.
        inProgress.onFooterRefresh(inProgress.refreshView);
        await(() -> inProgress.orders.size() == 11);
        pullDown(inProgress.refreshView);   // pull-down: page 1 again
        await(() -> inProgress.orders.size() == 10);
        inProgress.refreshView.setPage(2);
        inProgress.onFooterRefresh(inProgress.refreshView);
        await(() -> inProgress.orders.size() == 11);
        c.pause().resume();   // shown again: page 1, not the page reached
        await(() -> inProgress.orders.size() == 10 && inProgress.refreshView.getPage() == 1);

        // Row 1 is order 10, because the list runs from the highest id down: row 0 is 12 and order
        // 11 is on the done tab.
        inProgress.listView.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("id"));
    }

    @Test
    public void unreachableServerLeavesTheEmptyPicture() throws Exception {
        worker(0);
        // Port 1 makes the first load fail, and the in-progress tab then shows its empty view with
        // no rows.
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:1");
        MyOrderActivity_ a = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
        OrderListFragment inProgress = (OrderListFragment) ((OrderPagerAdapter) a.viewPager.getAdapter()).getItem(0);
        await(() -> inProgress.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, inProgress.listView.getCount());
    }
}
