/*
 * Tests the profile screen. login creates a worker on the server, parses the JSON held in me into
 * a UserProfile and saves it through LocationStore. The test checks that the screen shows values
 * from the DDKXMASTER preferences and that each row starts its own screen. Other tests in this
 * package call login before opening their screens.
 */
package com.veltavan.ddkxmaster.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.belreria.model.UserProfile;
import app.core.LocationStore;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest extends StandInTest {

    /** Logs a new worker in at the stand-in and stores his profile as login does; answers it. */
    static UserProfile login() throws Exception {
        worker("13900000002");
        // Parses me with Gson into the profile that is then saved for the application and returned
        // to the caller.
        UserProfile user = new Gson().fromJson(me, UserProfile.class);
        LocationStore.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    @Test
    public void showsWhatLoginStoredAndEveryRowOpensItsScreen() throws Exception {
        login();
        // The screen reads the nickname and order count from these preferences, so they are
        // written before the activity is built; the count 7 appears inside the surrounding text.
        RuntimeEnvironment.getApplication().getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE).edit()
                .putString("nickname", "李师傅").putString("workerOrderCount", "7").commit();
        PersonActivity_ a = Robolectric.buildActivity(PersonActivity_.class).setup().get();
        assertEquals("李师傅", a.nicknameText.getText().toString());
        assertEquals("完成7单", a.orderCountText.getText().toString());
        // With no picture stored, the avatar keeps the default drawable.
        assertEquals(R.drawable.ic_defaultavatar, shadowOf(a.avatarImage.getDrawable()).getCreatedFromResId());
        int[] at = new int[2];
        a.starRating.getLocationOnScreen(at);   // the five stars fit on the screen
        assertTrue(at[0] + a.starRating.getWidth() <= a.getResources().getDisplayMetrics().widthPixels);

        // The two arrays pair up by index: clicking rows[i] must start screens[i], as started(a)
        // reports.
        int[] rows = {R.id.person_update_ll, R.id.person_order, R.id.person_inform, R.id.person_aboutus, R.id.person_setting};
        Class<?>[] screens = {PesronDataActivity_.class, MyOrderActivity_.class, MyNoticeActivity_.class,
                AdviceActivity_.class, PersonSettingActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            View row = a.findViewById(rows[i]);
            assertTrue(row.performClick());
            assertEquals(screens[i].getName(), started(a));
        }
    }
}
