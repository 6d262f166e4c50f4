/*
 * End-to-end Robolectric tests for the home, screening, appointment-time and order-details
 * screens, run against the backend that StandInTest provides. Each test registers its own worker
 * with a distinct phone number and drives the screens through clicks. It then uses await to poll
 * until asynchronous network results land in fields such as orders. Results passed between screens
 * are handed back by the test itself with receiveResult. The static helpers are shared with
 * HomeRulesTest: serverLatitude reads back what the server stored, home opens the home screen at
 * fixed coordinates, blockExit makes System.exit observable, and push delivers a push broadcast.
 */
package com.veltavan.ddkxmaster.activity.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushConsts;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;
import com.veltavan.ddkxmaster.net.DownLoadApkService;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

/** One test a job of the home screens, against the backend and location stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends StandInTest {

    /** The worker's place as the server holds it. */
    static String serverLatitude() throws Exception {
        // Logs in again with the worker's stored account and password. The reply's detail object
        // holds the profile, and null is returned when it has no latitude.
        JsonObject d = post("cmd", "appuserService.doAutoLogin", "account", me.get("account").getAsString(),
                "pwd", me.get("password").getAsString()).getAsJsonObject("detail");
        return d.has("latitude") ? d.get("latitude").getAsString() : null;
    }

    /** Home as the place screens open it: with an address and coordinates. */
    static HomeActivity_ home() {
        // With these extras, home opens on this address and these coordinates directly.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class)
                .putExtra("latitude", "31.97933").putExtra("longitude", "118.758963").putExtra("address", "雨花台区雨花大道");
        return Robolectric.buildActivity(HomeActivity_.class, i).setup().get();
    }

    /** Turns System.exit into a SecurityException; false where the JVM allows no security manager. */
    static boolean blockExit() {
        try {
            // The empty checkPermission lets every other permission check pass, so only exiting is
            // affected.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    // Callers catch this SecurityException to learn that System.exit was reached.
                    // The status is kept in the message.
                    throw new SecurityException("exit " + status);
                }
            });
            return true;
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }

    static void push(Bundle extras) {
        // sendBroadcast only queues the delivery. Idling the main looper afterwards runs the
        // receivers before push returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.ddkxmaster").putExtras(extras));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void orderListLoadsPagesAndOpensAnOrder() throws Exception {
        worker("13800000011");
        // The expected text is taken before home opens. The check accepts either that minute or
        // the current one, so it still passes if the clock turns over while page 1 loads.
        SimpleDateFormat refreshTime = new SimpleDateFormat("MM-dd HH:mm");
        String before = "上次更新:" + refreshTime.format(new Date());
        HomeActivity_ a = home();
        await(() -> a.orders.size() == 10);
        assertEquals("1", a.orders.get(0).getId());   // nearest first
        // The owner's password is set and must not show up in toString.
        a.orders.get(0).getCreateUser().setPassword("pw-of-owner");
        assertFalse(a.orders.get(0).getCreateUser().toString().contains("pw-of-owner"));
        // writeObject throws if any field of the order is not serializable. The order has to be
        // serializable to be put into an intent.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(a.orders.get(0));   // as screens pass it on
        String updatedAt = ((TextView) a.findViewById(R.id.pull_to_refresh_updated_at)).getText().toString();
        assertTrue(updatedAt, updatedAt.equals(before) || updatedAt.equals("上次更新:" + refreshTime.format(new Date())));
        // Setting page 2 and calling onFooterRefresh loads the second page, which adds two orders:
        // 10 + 2 = 12.
        a.pullRefreshView.setPage(2);   // what a pull-up does while more remain
        a.onFooterRefresh(a.pullRefreshView);
        await(() -> a.orders.size() == 12);
        // A pull-down reloads page 1 and replaces the list, so the count drops back to 10.
        pullDown(a.pullRefreshView);   // pull-down: page 1 again
        await(() -> a.orders.size() == 10);

        // Clicking position 1 should start the details screen for result with request code 100,
        // carrying that order's id and its position.
        a.orderList.performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        assertEquals(OrderDetailsActivity_.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(a.orders.get(1).getId(), next.intent.getStringExtra("id"));
        assertEquals(1, next.intent.getIntExtra("position", -1));
    }

    @Test
    public void aNearFixIsSavedShownAndUploaded() throws Exception {
        worker("13800000012");
        // With no extras, home uses the location fix. It saves the fix, uploads it, and only then
        // reloads the orders.
        HomeActivity_ a = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        await(() -> a.orders.size() == 10);   // the list reloads once the place is uploaded
        assertEquals("雨花台区雨花大道", a.addressView.getText().toString());
        // The saved currLocation keeps the province prefix, while the address view shows the text
        // without it.
        assertEquals("江苏省雨花台区雨花大道", prefs().getString("currLocation", null));
        assertEquals("31.97933", prefs().getString("latitude", null));
        assertEquals("31.97933", serverLatitude());
    }

    @Test
    public void screeningSendsIdsMetresAndCodesAndHomeReloads() throws Exception {
        worker("13800000013");
        ScreeningActivity_ s = Robolectric.buildActivity(ScreeningActivity_.class).setup().get();
        // The six service types arrive from the server, so the test waits for them before
        // clicking.
        await(() -> s.serviceTypesLayout.getChildCount() == 6);
        s.serviceTypesLayout.getChildAt(0).performClick();   // 日常保洁, id 1
        s.scopeGridView.performItemClick(null, 2, 2);   // 5公里
        s.appointmentTimeLayout.performClick();
        // The time picker is started for result, and the test builds that picker from the same
        // intent.
        Intent toTime = shadowOf(s).getNextStartedActivityForResult().intent;
        AppointmentTimeActivity_ t = Robolectric.buildActivity(AppointmentTimeActivity_.class, toTime).setup().get();
        // Positions 1 and 8 become "08:30-09:00" and "12:00-12:30". In the result they are sent as
        // the codes AM2 and PM1.
        t.timeGrid.performItemClick(null, 1, 1);
        t.timeGrid.performItemClick(null, 8, 8);
        t.findViewById(R.id.tx_title_right).performClick();
        shadowOf(s).receiveResult(toTime, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("08:30-09:00,12:00-12:30", s.showTimeText.getText().toString());
        s.findViewById(R.id.tx_title_right).performClick();
        Intent back = shadowOf(s).getResultIntent();
        // Confirming returns result code 10, the code home reacts to. The radius goes out in
        // metres under the key "raidus", so 5公里 becomes "5000".
        assertEquals(10, shadowOf(s).getResultCode());
        assertEquals("1", back.getStringExtra("serviceTypes"));
        assertEquals("AM2,PM1", back.getStringExtra("serviceTimeScopes"));
        assertEquals("5000", back.getStringExtra("raidus"));

        HomeActivity_ h = home();
        await(() -> h.orders.size() == 10);
        h.screeningView.performClick();
        // Feeding screening's result back into home with code 10 makes home reload with those
        // filters, which leaves orders 1 and 7.
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivityForResult().intent, 10, back);
        await(() -> h.orders.size() == 2);
        assertEquals("1", h.orders.get(0).getId());
        assertEquals("7", h.orders.get(1).getId());
    }

    @Test
    public void orderDetailsGrabStartCallCompleteAndBack() throws Exception {
        worker("13800000014");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity_.class).putExtra("id", "1").putExtra("position", 0);
        OrderDetailsActivity_ d = Robolectric.buildActivity(OrderDetailsActivity_.class, i).setup().get();
        // The order details load asynchronously, so the views are read only once order is set.
        await(() -> d.order != null);
        assertEquals("王女士", d.ownerNameView.getText().toString());
        assertEquals("日常保洁", d.typeView.getText().toString());
        View grab = d.findViewById(R.id.grab_order), start = d.findViewById(R.id.strat_order),
                complete = d.findViewById(R.id.complete_order), phone = d.findViewById(R.id.owner_phone);
        assertEquals(View.VISIBLE, grab.getVisibility());
        // Each action button appears only after the server accepts the step before it: grab, then
        // start, then complete, with the used button hidden.
        grab.performClick();
        await(() -> start.getVisibility() == View.VISIBLE);
        assertEquals("抢单成功", toast());
        assertEquals(View.GONE, grab.getVisibility());
        start.performClick();
        await(() -> complete.getVisibility() == View.VISIBLE);
        assertEquals("开工成功", toast());
        assertEquals(View.GONE, start.getVisibility());

        // Tapping the phone first shows a confirmation dialog. Only its positive button starts
        // ACTION_CALL with a tel: URI, and the test reads that intent from the application's
        // shadow.
        phone.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要联系13900000001吗", ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        ask.findViewById(R.id.dialog_positive).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        complete.performClick();
        await(() -> d.findViewById(R.id.owner_comple).getVisibility() == View.VISIBLE);
        assertEquals("已经收工", toast());
        // Back finishes the screen with RESULT_OK (-1), the order's position and flag true. Home
        // uses these to drop the order.
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isFinishing());
        assertEquals(-1, shadowOf(d).getResultCode());
        assertEquals(0, shadowOf(d).getResultIntent().getIntExtra("position", -1));
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("flag", false));
    }

    @Test
    public void pushRemovesAnOrderOrReloadsAndNotifies() throws Exception {
        worker("13800000015");
        HomeActivity_ a = home();
        await(() -> a.orders.size() == 10);
        Bundle msg = new Bundle();
        // A GET_MSG_DATA push whose payload is JSON with an orderId and pushType 1 removes that
        // order from the list.
        msg.putInt(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        msg.putByteArray("payload", "{\"orderId\":\"1\",\"pushType\":\"1\"}".getBytes());
        push(msg);
        await(() -> a.orders.size() == 9 && !a.orders.get(0).getId().equals("1"));

        // A payload that is not such JSON reloads page 1 and posts a notification with id 1, using
        // the payload as its text.
        msg.putByteArray("payload", "有新订单".getBytes());
        push(msg);
        await(() -> a.orders.size() == 10);
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("有新订单", shadowOf(shadowOf(nm).getNotification(1)).getContentText().toString());

        Bundle cid = new Bundle();
        // A GET_CLIENTID push only logs the client id under the tag GetuiSdkDemo.
        cid.putInt(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        cid.putString("clientid", "cid-42");
        push(cid);
        assertTrue(ShadowLog.getLogsForTag("GetuiSdkDemo").stream().anyMatch(l -> l.msg.equals("cid-42")));
    }

    @Test
    public void updateDownloadsThenInstallsAndEnds() throws Exception {
        // With this property the server reports a newer version, so home opens the update dialog
        // with its cancel button visible.
        System.setProperty("center.latestVersion", "1.1");
        worker("13800000016");
        HomeActivity_ a = home();
        await(() -> a.dialog != null && a.dialog.isShowing());
        assertEquals(View.VISIBLE, a.dialog.findViewById(R.id.dialog_nwb_cans).getVisibility());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not create started services by itself, so the test creates the download
        // service from the recorded intent.
        Robolectric.buildService(DownLoadApkService.class, service).create();   // the system's part
        Assume.assumeTrue(blockExit());
        boolean exited = false;
        try {
            a.dialog.findViewById(R.id.dialog_nwb_confirm).performClick();
            // The loop runs up to 250 rounds of 20 ms, about 5 s in all, until exit has been
            // attempted and the dialog has closed. Each idle runs posted progress updates, and a
            // SecurityException marks the call to System.exit.
            for (int i = 0; i < 250 && (!exited || a.dialog.isShowing()); i++) {
                try {
                    shadowOf(getMainLooper()).idle();
                } catch (SecurityException e) {
                    exited = true;
                }
                Thread.sleep(20);
            }
        } finally {
            // The security manager is removed even when the loop fails, so later tests can exit
            // normally.
            System.setSecurityManager(null);
        }
        assertTrue(exited);
        assertFalse(a.dialog.isShowing());
        assertEquals(100, a.progressBar.getProgress());
        // After the download the progress bar is at 100 and the message shows the downloaded and
        // total size in megabytes.
        assertTrue(a.messageView.getText().toString().matches("正在下载\\([0-9.]+M/[0-9.]+M\\)"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void backTwiceFinishesEveryScreenAndEnds() throws Exception {
        worker("13800000017");
        HomeActivity_ a = home();
        ScreeningActivity_ s = Robolectric.buildActivity(ScreeningActivity_.class).setup().get();
        // The first press only shows the toast, and the screen stays open.
        a.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        Assume.assumeTrue(blockExit());
        try {
            // A second press within the time window finishes every stacked screen and calls
            // System.exit, which blockExit turns into the expected SecurityException.
            a.onBackPressed();
            fail("the process goes on");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(a.isFinishing() && s.isFinishing());
    }
}
