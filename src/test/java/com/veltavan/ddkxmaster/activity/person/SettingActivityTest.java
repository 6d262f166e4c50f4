/*
 * Tests the settings screen after a login: the push switch, clearing the cache, the update check
 * with its download dialog, and logout. tap sends real touch events and idles the main looper.
 * answer clicks a button on the latest dialog, and pushOn reads a flag from the push_stand_in
 * preferences. In the update test the dialog and DownLoadApkService deal with each other only
 * through broadcasts.
 */
package com.veltavan.ddkxmaster.activity.person;

import static android.os.Looper.getMainLooper;
import static com.veltavan.ddkxmaster.activity.person.PersonActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;
import com.veltavan.ddkxmaster.activity.login.LoginActivity_;
import com.veltavan.ddkxmaster.net.DownLoadApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends StandInTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() throws Exception {
        login();
    }

    static PersonSettingActivity_ open() {
        return Robolectric.buildActivity(PersonSettingActivity_.class).setup().get();
    }

    /**
     * Sends a down and an up 50 ms apart at (5,5), then lets the main looper run for a second, so
     * a view that reacts to touch rather than click sees a full tap and delayed work finishes.
     */
    static void tap(android.view.View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks the positive or negative button of the last dialog shown, then runs queued
     * main-thread work so that its effect can be checked.
     */
    static void answer(boolean confirm) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(confirm ? R.id.dialog_positive : R.id.dialog_negative).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads push_on from the push_stand_in preferences, false if it was never written.
     */
    boolean pushOn() {
        return app.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).getBoolean("push_on", false);
    }

    @Test
    public void pushSwitchShowsTheStoredStateAndFlipsPushThroughTheSdk() {
        // With intformstate true, the switch starts checked.
        app.getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE).edit().putBoolean("intformstate", true).commit();
        PersonSettingActivity_ a = open();
        assertTrue(a.slideSwitch.isChecked());
        tap(a.slideSwitch);
        // Each tap flips the switch and writes its new state to intformstate, and push_on is
        // checked after each tap.
        assertFalse(a.slideSwitch.isChecked());
        assertTrue(pushOn());
        assertFalse(a.prefs.getBoolean("intformstate", true));
        tap(a.slideSwitch);
        assertTrue(a.slideSwitch.isChecked());
        assertFalse(pushOn());
        assertTrue(a.prefs.getBoolean("intformstate", false));
    }

    @Test
    public void cacheIsClearedOnConfirmOnly() throws Exception {
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // A 3 KB file, 3072 bytes, under the cache dir's img folder is shown as 3.00K; after
        // clearing, the label reads 0.0K with a single decimal.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        PersonSettingActivity_ a = open();
        assertEquals("3.00K", a.cacheSizeView.getText().toString());
        a.findViewById(R.id.set_cleancache).performClick();
        // Declining leaves both the file and the label unchanged.
        answer(false);
        assertTrue(cached.exists());
        assertEquals("3.00K", a.cacheSizeView.getText().toString());
        a.findViewById(R.id.set_cleancache).performClick();
        answer(true);
        assertFalse(cached.exists());
        assertEquals("0.0K", a.cacheSizeView.getText().toString());
    }

    @Test
    public void checkUpdateOffersTheNewerVersionAndStartsItsDownload() throws Exception {
        PersonSettingActivity_ a = open();
        a.updateView.performClick();
        // With no newer version on offer, the check only shows a toast.
        awaitToast("当前已经是最新版本了");

        // Setting center.latestVersion to 1.2 makes the check find a newer version, open the
        // dialog and start DownLoadApkService.
        System.setProperty("center.latestVersion", "1.2");
        a.updateView.performClick();
        await(() -> a.dialog != null && a.dialog.isShowing());
        assertEquals(DownLoadApkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Confirming sends downloadVersionDataStart with the apk URL for version 1.2, taken as the
        // last broadcast sent.
        a.dialog.findViewById(R.id.dialog_nwb_confirm).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent start = sent.get(sent.size() - 1);
        assertEquals("downloadVersionDataStart", start.getAction());
        assertTrue(start.getStringExtra("url"), start.getStringExtra("url").endsWith("/apk/app-1.2.apk"));

        // A progress broadcast of 1048576 out of 2097152 bytes shows as 1.0M of 2.0M, each divided
        // by 1024 twice.
        app.sendBroadcast(new Intent("downloadVersionDataProgress").putExtra("totalSize", 2097152).putExtra("progress", 1048576));
        shadowOf(getMainLooper()).idle();
        assertEquals("正在下载(1.0M/2.0M)", ((TextView) a.dialog.findViewById(R.id.dialog_nwb_msg)).getText().toString());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLoginClosingTheOtherScreens() {
        PersonActivity_ person = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        PersonSettingActivity_ a = open();
        // Declining the logout dialog keeps the screen open and the login stored.
        a.quitView.performClick();
        answer(false);
        assertFalse(a.isFinishing());
        a.quitView.performClick();
        answer(true);
        // Logout writes empty strings over id and password rather than removing them, so reading
        // with a null default gives "".
        assertEquals("", a.prefs.getString("id", null));
        assertEquals("", a.prefs.getString("password", null));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        // Creating the login screen from the started intent finishes the profile screen built
        // earlier, so that check comes after it.
        Robolectric.buildActivity(LoginActivity_.class, next).setup();
        assertTrue(person.isFinishing());
    }
}
