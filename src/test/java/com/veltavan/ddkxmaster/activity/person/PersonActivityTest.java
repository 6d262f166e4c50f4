package com.veltavan.ddkxmaster.activity.person;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddkxmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import app.belreria.model.UserProfile;
import app.core.LocationStore;
import server.CenterServer;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {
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

    /** Logs a new worker in at the stand-in and stores his profile as login does; answers it. */
    static UserProfile login() throws Exception {
        post("cmd", "appuserService.sendVerificationCode", "account", "13900000002");
        JsonObject detail = post("cmd", "appuserService.doLogin", "account", "13900000002",
                "verificationCode", server.lastCode("13900000002")).getAsJsonObject("detail");
        UserProfile user = new Gson().fromJson(detail, UserProfile.class);
        LocationStore.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsWhatLoginStoredAndEveryRowOpensItsScreen() throws Exception {
        login();
        RuntimeEnvironment.getApplication().getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE).edit()
                .putString("nickname", "李师傅").putString("workerOrderCount", "7").commit();
        PersonActivity_ a = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        assertEquals("李师傅", a.nicknameText.getText().toString());
        assertEquals("完成7单", a.orderCountText.getText().toString());
        assertEquals(R.drawable.ic_defaultavatar, shadowOf(a.avatarImage.getDrawable()).getCreatedFromResId());

        int[] rows = {R.id.person_update_ll, R.id.person_order, R.id.person_inform, R.id.person_aboutus, R.id.person_setting};
        Class<?>[] screens = {PesronDataActivity_.class, MyOrderActivity_.class, MyNoticeActivity_.class,
                AdviceActivity_.class, PersonSettingActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            View row = a.findViewById(rows[i]);
            assertTrue(row.performClick());
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
