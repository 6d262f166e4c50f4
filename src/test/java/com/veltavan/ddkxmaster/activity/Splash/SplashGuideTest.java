/*
 * Robolectric tests of where the launch screen sends the user and of the guide pager. launch()
 * builds a SplashActivity, lets the main looper run for SPLASH_DELAY and returns the class the
 * activity started. Calling launch() several times in one test walks through successive starts,
 * and the application's stored state carries over between them.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import static android.os.Looper.getMainLooper;
import static com.veltavan.ddkxmaster.StandInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.veltavan.ddkxmaster.activity.home.HomeActivity_;
import com.veltavan.ddkxmaster.activity.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.core.LocationStore;

@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    /** Starts the launcher, waits out its delay; answers the screen it opened (it closes itself). */
    static String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may be started before the delay has run on the looper.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void guideOnFirstStartThenLoginWithoutIdThenHome() {
        assertEquals(GuideActivity_.class.getName(), launch());
        // The first start is expected to clear the guide flag, so the next start skips the guide.
        // With no stored id, that start lands on login.
        assertFalse(LocationStore.isGuide(RuntimeEnvironment.getApplication()));
        assertEquals(LoginActivity_.class.getName(), launch());
        // Storing an id under "id" in the DDKXMASTER preferences is what the third start must see
        // to open home.
        RuntimeEnvironment.getApplication().getSharedPreferences("DDKXMASTER", 0).edit().putString("id", "7").commit();
        assertEquals(HomeActivity_.class.getName(), launch());
    }

    @Test
    public void guideStartButtonOnlyOnLastPageOpensLogin() {
        GuideActivity_ guide = Robolectric.buildActivity(GuideActivity_.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, guide.startButton.getVisibility());
        // Index 2 is the last of the three pages. Moving back to index 1 must hide the button
        // again.
        guide.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.startButton.getVisibility());
        guide.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, guide.startButton.getVisibility());
        guide.viewPager.setCurrentItem(2);
        guide.startButton.performClick();
        assertEquals(LoginActivity_.class.getName(), started(guide));
        assertTrue(guide.isFinishing());
    }
}
