/*
 * Robolectric tests for the edge cases and failure paths behind the home jobs. These cover empty
 * pages, far-off or failed location fixes, filter toggling and clearing, orders that another
 * worker has already taken, an unreachable server, forced and failed updates, and slow back
 * presses. They reuse home, serverLatitude and blockExit from HomeJobTest and the worker, post,
 * await and toast helpers of StandInTest. Some tests register two workers and use the first one's
 * id to act on the server as someone else.
 */
package com.veltavan.ddkxmaster.activity.home;

import static android.os.Looper.getMainLooper;
import static com.veltavan.ddkxmaster.activity.home.HomeJobTest.home;
import static com.veltavan.ddkxmaster.activity.home.HomeJobTest.serverLatitude;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;
import com.veltavan.ddkxmaster.net.DownLoadApkService;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.belreria.model.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules and error paths the home jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends StandInTest {

    /**
     * The property is set before the activity is built, so its location request already sees this
     * fix.
     */
    static HomeActivity_ located(String latLng) {
        System.setProperty("ddkxmaster.location", latLng);
        return Robolectric.buildActivity(HomeActivity_.class).setup().get();
    }

    @Test
    public void noRecordsOnPageOneClearsTheList() throws Exception {
        worker("13800000021");
        HomeActivity_ a = home();
        await(() -> a.orders.size() == 10);
        a.screeningView.performClick();
        // Service type "99" matches no order, so page 1 comes back empty and the list is cleared
        // rather than kept.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 10,
                new Intent().putExtra("serviceTypes", "99"));
        await(() -> a.orders.isEmpty());
        // The callback is called directly with a success status but no detail object, and it must
        // leave the list untouched.
        new HomeRecordsCallback(a).onSuccess(new Gson().fromJson("{\"status\":\"A0000000\"}", ApiResponse.class));
        assertTrue(a.orders.isEmpty());   // a success without detail adds nothing
    }

    @Test
    public void aFarFixAsksYesTakesTheNewPlaceNoKeepsTheSavedOne() throws Exception {
        worker("13800000022");
        // A place is saved in advance, so the new fix is compared against it.
        prefs().edit().putString("latitude", "31.97933").putString("longitude", "118.758963")
                .putString("currLocation", "江苏省雨花台区雨花大道").commit();
        HomeActivity_ yes = located("32.04160,118.78410");   // 新街口, about 7 km away
        await(() -> ShadowDialog.getLatestDialog() != null);
        // While the dialog is open, the saved latitude is still the old one.
        assertEquals("31.97933", prefs().getString("latitude", null));   // nothing saved before the answer
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        await(() -> yes.orders.size() == 10);
        assertEquals("秦淮区中山路", yes.addressView.getText().toString());
        // The fix "32.04160" is stored as "32.0416", without the trailing zero. After a yes the
        // server holds the new value too.
        assertEquals("32.0416", prefs().getString("latitude", null));
        assertEquals("32.0416", serverLatitude());

        // The saved place is reset so the second screen asks the same question again.
        prefs().edit().putString("latitude", "31.97933").putString("longitude", "118.758963")
                .putString("currLocation", "江苏省雨花台区雨花大道").commit();
        HomeActivity_ no = located("32.04160,118.78410");
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        await(() -> no.orders.size() == 10);
        // After a no, the address view shows the saved currLocation text, province included, and
        // the server keeps the old latitude.
        assertEquals("江苏省雨花台区雨花大道", no.addressView.getText().toString());
        assertEquals("31.97933", serverLatitude());
    }

    @Test
    public void aFixWithoutProvinceFailsAndIsRetriedOnResume() throws Exception {
        worker("13800000023");
        System.setProperty("ddkxmaster.location", "30.0,110.0");
        ActivityController<HomeActivity_> c = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity_ a = c.get();
        // A fix with no province is treated as a failure and shown as the failure text.
        await(() -> a.addressView.getText().toString().equals("定位失败..."));
        System.setProperty("ddkxmaster.location", "31.97933,118.758963");
        // Pausing and resuming retries the location. By then the property points at a good fix, so
        // the orders load.
        c.pause().resume();
        await(() -> a.orders.size() == 10);
        assertEquals("雨花台区雨花大道", a.addressView.getText().toString());
    }

    @Test
    public void screeningRadiusTimesAndEmptyConditions() throws Exception {
        worker("13800000024");
        ScreeningActivity_ s = Robolectric.buildActivity(ScreeningActivity_.class).setup().get();
        await(() -> s.serviceTypesLayout.getChildCount() == 6);
        View type = s.serviceTypesLayout.getChildAt(1);
        type.performClick();
        // Clicking a service type again deselects it, so only the third type, id 3, is sent.
        type.performClick();   // off again
        s.serviceTypesLayout.getChildAt(2).performClick();
        s.scopeGridView.performItemClick(null, 1, 1);   // 3公里
        // The radius is a single choice: picking 5公里 replaces 3公里.
        s.scopeGridView.performItemClick(null, 2, 2);   // 5公里 replaces 3公里
        s.findViewById(R.id.tx_title_right).performClick();
        assertEquals("3", shadowOf(s).getResultIntent().getStringExtra("serviceTypes"));
        assertEquals("5000", shadowOf(s).getResultIntent().getStringExtra("raidus"));

        // Times passed in under "serviceTimeScopes" reach the picker, so item 1 starts selected
        // and item 0 does not.
        ScreeningActivity_ again = Robolectric.buildActivity(ScreeningActivity_.class, new Intent(
                RuntimeEnvironment.getApplication(), ScreeningActivity_.class).putStringArrayListExtra(
                "serviceTimeScopes", new ArrayList<>(Arrays.asList("08:30-09:00")))).setup().get();
        await(() -> again.serviceTypesLayout.getChildCount() == 6);
        again.appointmentTimeLayout.performClick();
        AppointmentTimeActivity_ t = Robolectric.buildActivity(AppointmentTimeActivity_.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("true", t.timeItems.get(1).get("select"));   // already chosen: shown selected
        assertEquals("false", t.timeItems.get(0).get("select"));
        t.timeGrid.performItemClick(null, 8, 8);
        t.findViewById(R.id.tx_title_right).performClick();
        // The picker's own intent serves as the request intent when its result is handed back.
        shadowOf(again).receiveResult(t.getIntent(), shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("08:30-09:00,12:00-12:30", again.showTimeText.getText().toString());
        again.serviceTypesLayout.getChildAt(0).performClick();
        again.scopeGridView.performItemClick(null, 0, 0);
        // Clear conditions resets the types, the radius and the times.
        again.findViewById(R.id.empty_conditions).performClick();
        assertFalse(again.scopeItems.get(0).isSelect());
        assertEquals("", again.showTimeText.getText().toString());
        again.findViewById(R.id.tx_title_right).performClick();
        Intent back = shadowOf(again).getResultIntent();
        // The three extras concatenate to "" only if each one is an empty string. A null extra
        // would add "null".
        assertEquals("", back.getStringExtra("serviceTypes") + back.getStringExtra("raidus")
                + back.getStringExtra("serviceTimeScopes"));
    }

    @Test
    public void aTakenOrderAndAnUnreachableServer() throws Exception {
        String other = worker("13800000025");
        worker("13800000026");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity_.class).putExtra("id", "2");
        OrderDetailsActivity_ d = Robolectric.buildActivity(OrderDetailsActivity_.class, open).setup().get();
        await(() -> d.order != null);
        // The first worker grabs order 2 on the server before this screen tries to.
        post("cmd", "orderInfoService.grabOrderInfo", "userId", other, "orderId", "2");   // someone is quicker
        d.grabButton.performClick();
        awaitToast("该单已被抢");
        // A refused grab leaves refreshNeeded false.
        assertFalse(d.refreshNeeded);

        // Nothing listens on port 1 of the loopback address, so the request fails and the failure
        // toast is shown.
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:1");
        d.onActionClick(d.findViewById(R.id.grab_order));
        awaitToast("抢单失败");
        OrderDetailsActivity_ unloaded = Robolectric.buildActivity(OrderDetailsActivity_.class, open).setup().get();
        // This second screen has no order yet, and the phone action must return without throwing.
        unloaded.onActionClick(unloaded.findViewById(R.id.owner_phone));   // no details: nothing to call, no crash
    }

    @Test
    public void homeDropsOrReloadsAsDetailsAnswer() throws Exception {
        String other = worker("13800000030");
        worker("13800000027");
        HomeActivity_ a = home();
        await(() -> a.orders.size() == 10);
        a.orderList.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        // RESULT_OK with flag true removes the row at that position at once, then page 1 is
        // reloaded.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("flag", true));
        assertEquals(9, a.orders.size());   // dropped at once
        assertEquals("2", a.orders.get(0).getId());
        await(() -> a.orders.size() == 10);   // then page 1 again
        // Order 3 is taken by the other worker. Flag false then reloads without dropping anything
        // first, and the reloaded list no longer contains order 3.
        post("cmd", "orderInfoService.grabOrderInfo", "userId", other, "orderId", "3");
        a.orderList.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("position", 0).putExtra("flag", false));
        await(() -> a.orders.stream().noneMatch(o -> o.getId().equals("3")));   // reloaded, nothing dropped first
    }

    @Test
    public void forcedUpdateHasNoCancelAndBackCancelOrFailureStopIt() throws Exception {
        System.setProperty("center.latestVersion", "1.1");
        // With updateInstall YES the update is forced, so the dialog hides its cancel button.
        System.setProperty("center.updateInstall", "YES");
        worker("13800000028");
        HomeActivity_ forced = home();
        await(() -> forced.dialog != null);
        assertEquals(View.GONE, forced.dialog.findViewById(R.id.dialog_nwb_cans).getVisibility());
        // Back still closes the forced dialog and stops the download service.
        forced.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(forced.dialog.isShowing());
        assertEquals(DownLoadApkService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        System.clearProperty("center.updateInstall");
        HomeActivity_ a = home();
        await(() -> a.dialog != null && a.dialog.isShowing());
        Dialog first = a.dialog;
        first.findViewById(R.id.dialog_nwb_cans).performClick();
        assertFalse(first.isShowing());
        assertEquals(DownLoadApkService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Checking again after a cancel opens a new dialog object.
        a.checkNewVersion();
        await(() -> a.dialog != first && a.dialog.isShowing());
        a.dialog.findViewById(R.id.dialog_nwb_confirm).performClick();
        // This broadcast reports a failed download. Idling delivers it, which closes the dialog
        // and toasts the failure.
        a.sendBroadcast(new Intent("downloadVersionDataFail"));
        shadowOf(getMainLooper()).idle();
        assertFalse(a.dialog.isShowing());
        assertEquals("更新失败", toast());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartAskAgain() throws Exception {
        worker("13800000029");
        HomeActivity_ a = home();
        Assume.assumeTrue(HomeJobTest.blockExit());
        try {
            a.onBackPressed();
            // 2100 ms is longer than the two-second window, so the second press counts as a first
            // press again. If exit were reached, the SecurityException would fail the test.
            Thread.sleep(2100);
            a.onBackPressed();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
    }
}
