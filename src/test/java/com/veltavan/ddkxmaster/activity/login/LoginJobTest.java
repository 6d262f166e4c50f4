/*
 * Robolectric tests for the login screen, run against the backend and shared preferences of
 * StandInTest. They cover code login from request to home, the enabling and countdown of the code
 * button, refused input and server or network errors, automatic login from a saved password, and
 * the login screen closing the others. loginShows fills the form, taps login and waits for the
 * expected toast. A shortened animator scale lets the countdown finish inside a single looper
 * idle.
 */
package com.veltavan.ddkxmaster.activity.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;
import com.veltavan.ddkxmaster.activity.Splash.GuideActivity_;
import com.veltavan.ddkxmaster.activity.home.HomeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends StandInTest {
    static final String PHONE = "13900000001";

    @Before
    public void fastCountdown() {
        // setDurationScale is static, so it applies to every animator in the process during the
        // test.
        ValueAnimator.setDurationScale(0.01f);   // the 60 s countdown runs in 0.6 s here
    }

    static LoginActivity_ open() {
        return Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    /** Taps login and waits for the toast it ends with; the login button must be usable again. */
    static void loginShows(LoginActivity a, String phone, String code, String toast) throws InterruptedException {
        // Toasts are reset first, so a toast from an earlier attempt cannot satisfy awaitToast.
        ShadowToast.reset();
        a.phoneEditText.setText(phone);
        a.codeEditText.setText(code);
        a.loginButton.performClick();
        awaitToast(toast);
        // The login button must be enabled again after every outcome, error or not.
        assertTrue(a.loginButton.isEnabled());
    }

    @Test
    public void codeLoginStoresProfileTurnsPushOnAndOpensHome() throws Exception {
        // The flag is set to true in advance, so the test can see that a successful login turns it
        // to false.
        prefs().edit().putBoolean("intformstate", true).commit();
        LoginActivity_ a = open();
        a.phoneEditText.setText(PHONE);
        a.getCodeButton.performClick();
        // The server records the code it sent, and the test types that code instead of reading it
        // off the screen.
        await(() -> server.lastCode(PHONE) != null);
        a.codeEditText.setText(server.lastCode(PHONE));
        a.loginButton.performClick();
        await(a::isFinishing);
        assertEquals(HomeActivity_.class.getName(), started(a));
        assertEquals(PHONE, prefs().getString("account", ""));
        assertFalse(prefs().getString("id", "").isEmpty());
        assertFalse(prefs().getBoolean("intformstate", true));
    }

    @Test
    public void codeButtonNeedsElevenCharactersAndLocksDuringCountdown() {
        LoginActivity_ a = open();
        int orange = a.getResources().getColor(R.color.login_checkbackground);
        // Lengths 0, 10 and 12 keep the button disabled. Only exactly 11 characters enable it.
        for (String phone : new String[]{"", "1390000000", "139000000011"}) {
            a.phoneEditText.setText(phone);
            assertFalse(phone, a.getCodeButton.isEnabled());
        }
        a.phoneEditText.setText(PHONE);
        assertTrue(a.getCodeButton.isEnabled());
        assertEquals(orange, a.getCodeButton.getCurrentTextColor());

        a.getCodeButton.performClick();
        // A click starts the countdown at "60秒" and locks both the button and the phone field.
        assertEquals("60秒", a.getCodeButton.getText().toString());
        assertFalse(a.getCodeButton.isEnabled() || a.phoneEditText.isEnabled());
        // At the reduced animator scale, one idle runs the countdown to its end, which restores
        // the text, the enabled state and the colour.
        shadowOf(getMainLooper()).idle();
        assertEquals("获取验证码", a.getCodeButton.getText().toString());
        assertTrue(a.getCodeButton.isEnabled() && a.phoneEditText.isEnabled());
        assertEquals(orange, a.getCodeButton.getCurrentTextColor());
    }

    @Test
    public void loginRefusesBadInputAndShowsServerAndNetworkErrors() throws Exception {
        LoginActivity_ a = open();
        loginShows(a, "", "123456", "手机号码或验证码不能为空");
        loginShows(a, PHONE, "", "手机号码或验证码不能为空");
        loginShows(a, "1390000000", "123456", "手机号码不正确");
        loginShows(a, PHONE, "000000", "验证码错误，请重新输入");
        // Nothing listens on port 1, so login ends with the network exception text and the screen
        // stays open.
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:1");
        loginShows(a, PHONE, "000000", a.getString(R.string.network_exception));
        assertFalse(a.isFinishing());
    }

    @Test
    public void savedPasswordLogsInByItselfSavedAccountOnlyFillsTheForm() throws Exception {
        worker(PHONE);
        // With both the account and the password saved, the screen logs in and opens home without
        // any input.
        prefs().edit().putString("account", PHONE).putString("password", me.get("password").getAsString()).commit();
        LoginActivity_ auto = open();
        await(auto::isFinishing);
        assertEquals(HomeActivity_.class.getName(), started(auto));

        // With the password emptied, only the phone field is filled, which is enough to enable the
        // code button.
        prefs().edit().putString("password", "").commit();
        LoginActivity_ form = open();
        assertEquals(PHONE, form.phoneEditText.getText().toString());
        assertTrue(form.getCodeButton.isEnabled());
        assertFalse(form.isFinishing());
    }

    @Test
    public void loginScreenClosesEveryOtherScreen() {
        // Opening the login screen finishes any screen already open, such as the guide.
        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class).setup().get();
        LoginActivity_ login = open();
        assertTrue(guide.isFinishing());
        assertFalse(login.isFinishing());
    }
}
