package com.veltavan.ddkxmaster.activity.person;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddkxmaster.activity.home.OrderDetailsActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import adapter.OrderPagerAdapter;
import server.CenterServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderJobTest {
    static CenterServer server;

    @Before
    public void up() {
        server = CenterServer.start(0);
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void down() {
        server.stop();
        System.clearProperty("ddkxmaster.server");
    }

    /** Posts a form to the stand-in (test setup only) and answers its JSON. */
    static JsonObject post(String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/centerHandler").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), "UTF-8"), JsonObject.class);
    }

    /** A new worker who grabbed orders 1..grabbed, saved as the logged-in user; answers his id. */
    static String worker(int grabbed) throws Exception {
        post("cmd", "appuserService.sendVerificationCode", "account", "13800000001");
        String id = post("cmd", "appuserService.doLogin", "account", "13800000001", "verificationCode",
                server.lastCode("13800000001")).getAsJsonObject("detail").get("id").getAsString();
        for (int i = 1; i <= grabbed; i++) post("cmd", "orderInfoService.grabOrderInfo", "userId", id, "orderId", "" + i);
        RuntimeEnvironment.getApplication().getSharedPreferences("DDKXMASTER", 0).edit().putString("id", id).commit();
        return id;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void threeTabsLoadTheirOrdersPageByPageAndOpenDetails() throws Exception {
        String id = worker(12);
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
        await(() -> inProgress.orders.size() == 10 && done.orders.size() == 1
                && cancelled.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals("12", inProgress.orders.get(0).getId());   // status 7 counts as in progress
        assertEquals("11", done.orders.get(0).getId());
        assertEquals(View.INVISIBLE, inProgress.emptyView.getVisibility());

        inProgress.refreshView.setPage(2);   // what a pull-up does while more remain
        inProgress.onFooterRefresh(inProgress.refreshView);
        await(() -> inProgress.orders.size() == 11);
        inProgress.onHeaderRefresh(inProgress.refreshView);   // pull-down: page 1 again
        await(() -> inProgress.orders.size() == 10);
        inProgress.refreshView.setPage(2);
        inProgress.onFooterRefresh(inProgress.refreshView);
        await(() -> inProgress.orders.size() == 11);
        c.pause().resume();   // shown again: page 1, not the page reached
        await(() -> inProgress.orders.size() == 10 && inProgress.refreshView.getPage() == 1);

        inProgress.listView.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("id"));
    }

    @Test
    public void unreachableServerLeavesTheEmptyPicture() throws Exception {
        worker(0);
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:1");
        MyOrderActivity_ a = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
        OrderListFragment inProgress = (OrderListFragment) ((OrderPagerAdapter) a.viewPager.getAdapter()).getItem(0);
        await(() -> inProgress.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, inProgress.listView.getCount());
    }
}
