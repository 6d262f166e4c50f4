package com.veltavan.ddkxmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddkxmaster.view.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.CenterServer;

/** Tests against the backend stand-in extend this: a fresh stand-in each test, posts to it, a logged-in worker, waiting. */
public abstract class StandInTest {
    public static CenterServer server;
    /** The worker last logged in by worker(), as the stand-in answered him. */
    public static JsonObject me;

    @Before
    public void startStandIn() {
        server = CenterServer.start(0);
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopStandIn() {
        server.stop();
        for (String p : new String[]{"ddkxmaster.server", "ddkxmaster.location", "center.latestVersion", "center.updateInstall"}) {
            System.clearProperty(p);
        }
    }

    /** Posts a form to the stand-in (test setup only) and answers its JSON. */
    public static JsonObject post(String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/centerHandler").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), "UTF-8"), JsonObject.class);
    }

    /** Logs a new worker in at the stand-in (kept in me) and saves his id as the logged-in user; answers the id. */
    public static String worker(String account) throws Exception {
        post("cmd", "appuserService.sendVerificationCode", "account", account);
        me = post("cmd", "appuserService.doLogin", "account", account, "verificationCode",
                server.lastCode(account)).getAsJsonObject("detail");
        prefs().edit().putString("id", me.get("id").getAsString()).commit();
        return me.get("id").getAsString();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DDKXMASTER", 0);
    }

    /** Runs the main looper (20 ms on each round) while the replies come in, until done holds or ~5 s pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    public static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String toast() {
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class of the screen a opened last. */
    public static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A finger pulling the list down past its header and letting go, as a person refreshes. */
    public static void pullDown(PullToRefreshView view) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 600, 1600, 1600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        }
    }
}
