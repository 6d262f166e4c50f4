/*
 * Tests the notice screen, whose pager holds an order-message fragment and a platform-message
 * fragment. Setup creates a worker who grabbed two orders and waits until both lists have loaded.
 * The tests then drive the title's edit toggle, the bottom bar's select-all and delete, item
 * clicks and pull-downs, and read the select flags on each fragment's tips list. Edit mode lives
 * on the activity, while the bar acts only on the page being shown.
 */
package com.veltavan.ddkxmaster.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;
import com.veltavan.ddkxmaster.activity.home.OrderDetailsActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adapter.NoticePagerAdapter;
import app.belreria.model.OrderRecord;

@RunWith(RobolectricTestRunner.class)
public class MyNoticeJobTest extends StandInTest {
    MyNoticeActivity_ a;
    OrderMessageFragment orders;
    PlatformMessageFragment platform;

    @Before
    public void open() throws Exception {
        MyOrderJobTest.worker(2);   // three platform messages, one order message a grabbed order
        a = Robolectric.buildActivity(MyNoticeActivity_.class).setup().get();
        NoticePagerAdapter pages = (NoticePagerAdapter) a.viewPager.getAdapter();
        orders = pages.getOrderFragment();
        platform = pages.getPlatformFragment();
        // Loading is asynchronous, so the tests start only once both lists hold every message;
        // asserting earlier would see short lists.
        await(() -> orders.tips.size() == 2 && platform.tips.size() == 3);
    }

    /**
     * Counts the rows whose select flag is set, for example 2 after select-all on the two order
     * messages.
     */
    private static int checked(List<OrderRecord> tips) {
        int n = 0;
        for (OrderRecord t : tips) n += t.isSelect() ? 1 : 0;
        return n;
    }

    @Test
    public void editCheckSelectAllAndDelete() throws Exception {
        assertEquals("编辑", a.titleRightText.getText().toString());
        a.titleRightText.performClick();
        assertEquals("取消", a.titleRightText.getText().toString());
        assertEquals(View.VISIBLE, a.operateView.getVisibility());
        // Building row 0 through the adapter shows that edit mode made the check box visible,
        // without laying out the list.
        View row = orders.listView.getAdapter().getView(0, null, orders.listView);
        assertEquals(View.VISIBLE, row.findViewById(com.veltavan.ddkxmaster.R.id.item_tip_check).getVisibility());

        // In edit mode a click toggles the row's flag instead of opening the order, so two clicks
        // on row 1 leave nothing checked.
        orders.listView.performItemClick(null, 1, 1);
        assertTrue(orders.tips.get(1).isSelect());
        orders.listView.performItemClick(null, 1, 1);
        assertEquals(0, checked(orders.tips));
        a.selectAllText.performClick();
        assertEquals(2, checked(orders.tips));
        assertEquals("全部取消", a.selectAllText.getText().toString());
        a.selectAllText.performClick();
        assertEquals(0, checked(orders.tips));
        assertEquals("全选", a.selectAllText.getText().toString());

        a.deleteText.performClick();   // nothing checked: nothing sent
        orders.listView.performItemClick(null, 1, 1);
        a.deleteText.performClick();
        await(() -> orders.tips.size() == 1);
        // Row 0 holds order 2, so the later order comes first, and a delete on the order page
        // leaves the platform messages untouched.
        assertEquals("2", orders.tips.get(0).getOrderId());   // the message of order 1 is gone
        assertEquals(3, platform.tips.size());
    }

    @Test
    public void turningThePageLeavesEditModeAndTheBarActsOnTheNewPage() throws Exception {
        a.titleRightText.performClick();
        a.selectAllText.performClick();
        // Turning the page clears edit mode, unchecks what select-all checked on the page left
        // behind and resets the select-all label.
        a.viewPager.setCurrentItem(1);
        assertFalse(a.editMode);
        assertEquals("编辑", a.titleRightText.getText().toString());
        assertEquals(View.GONE, a.operateView.getVisibility());
        assertEquals(0, checked(orders.tips));
        assertEquals("全选", a.selectAllText.getText().toString());

        a.titleRightText.performClick();
        a.selectAllText.performClick();
        // Select-all on the second page checks only the platform tips, and the delete empties that
        // page while the order page keeps both rows.
        assertEquals(3, checked(platform.tips));
        assertEquals(0, checked(orders.tips));
        a.deleteText.performClick();
        await(() -> platform.tips.isEmpty());
        assertEquals(2, orders.tips.size());
    }

    @Test
    public void tappingAnOrderMessageOutsideEditModeOpensTheOrder() {
        // Outside edit mode, a click on row 0 opens the order details with that row's order id,
        // "2" here.
        orders.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void failedDeleteOrQueryKeepsTheRowsAndSaysSo() throws Exception {
        a.titleRightText.performClick();
        orders.listView.performItemClick(null, 0, 0);
        // Pointing the server property at port 1 makes the delete request fail; the rows stay and
        // the checked row keeps its flag.
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:1");
        a.deleteText.performClick();
        awaitToast("删除失败");
        assertEquals(2, orders.tips.size());
        assertTrue(orders.tips.get(0).isSelect());

        // Restores the server address so that the refresh reaches the server, where the id "0"
        // draws a refusal.
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:" + server.port());
        prefs().edit().putString("id", "0").commit();   // the server knows no such worker
        pullDown(orders.refreshView);
        pullDown(platform.refreshView);
        awaitToast("用户不存在");
        String pull = a.getString(R.string.pull_to_refresh_pull_label);
        // Both pull-downs must end their refresh even though the query was refused, which the
        // header label returning to its pull text shows.
        await(() -> header(orders.refreshView).equals(pull) && header(platform.refreshView).equals(pull));
    }

    /**
     * Reads a pull-to-refresh header's text, which shows the pull label again once a refresh has
     * ended.
     */
    private static String header(View refreshView) {
        return ((TextView) refreshView.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }
}
