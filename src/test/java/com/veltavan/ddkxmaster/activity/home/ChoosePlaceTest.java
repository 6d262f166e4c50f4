/*
 * Robolectric tests for the place-choosing screen. Each test starts from an empty activity stack,
 * builds the activity and drains the main looper so the location result is handled, then checks
 * the map, the coordinates saved in the "DDKXMASTER" preferences and the place views. When a test
 * sets the "ddkxmaster.location" system property, the location is taken from it. The @After step
 * clears that property, so the next test gets the fix the first test expects, 31.97933,118.758963.
 */
package com.veltavan.ddkxmaster.activity.home;

import static android.os.Looper.getMainLooper;
import static com.veltavan.ddkxmaster.StandInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class ChoosePlaceTest {
    @Before
    public void emptyStack() {
        // ActivityStack is a process-wide singleton, so screens left over from an earlier test are
        // finished before this test opens its own.
        ActivityStack.getInstance().finishAll();
    }

    @After
    public void defaultLocation() {
        // System properties outlive a test; without this, the far-away fix would leak into
        // whichever test runs next.
        System.clearProperty("ddkxmaster.location");
    }

    private ChoosePlaceActivity_ start() {
        ChoosePlaceActivity_ a = Robolectric.buildActivity(ChoosePlaceActivity_.class).setup().get();
        // setup() runs the activity up to resume, but work posted to the main looper runs only
        // when the looper is idled. Without this step the asserts would see the screen before the
        // location answer arrives.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    @Test
    public void showsTheNearestPlaceAndOpensTheOtherScreens() {
        ChoosePlaceActivity_ a = start();
        // Coordinates are doubles, so they are compared within 1e-9 and not exactly.
        assertEquals(118.758963, a.baiduMap.getLocationData().longitude, 1e-9);
        assertEquals(31.97933, a.baiduMap.getMapStatus().target.latitude, 1e-9);
        // Mode 0 is MODE_PRIVATE. The coordinates are stored as strings, so they must match the
        // exact text the activity wrote.
        SharedPreferences prefs = a.getSharedPreferences("DDKXMASTER", 0);
        assertEquals("31.97933", prefs.getString("latitude", null));
        assertEquals("118.758963", prefs.getString("longitude", null));

        assertEquals("雨花客厅", ((TextView) a.findViewById(R.id.tv_place)).getText().toString());
        assertEquals("雨花台区雨花大道2号", ((TextView) a.findViewById(R.id.tv_address_detail)).getText().toString());

        // Each click should start the matching screen, and started(a) is compared with that
        // screen's class name.
        a.findViewById(R.id.ll_more_place).performClick();
        assertEquals(ChooseAnotherPlaceActivity_.class.getName(), started(a));
        a.findViewById(R.id.tv_search_place).performClick();
        assertEquals(SearchAddressActivity_.class.getName(), started(a));
        a.findViewById(R.id.img_finish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void farFromEveryPlaceSavesThePositionButShowsNoWindow() {
        // At 30.5,114.3 the position is still written to preferences, but no place window is
        // built, so tv_place cannot be found.
        System.setProperty("ddkxmaster.location", "30.5,114.3");
        ChoosePlaceActivity_ a = start();
        assertEquals("114.3", a.getSharedPreferences("DDKXMASTER", 0).getString("longitude", null));
        assertNull(a.findViewById(R.id.tv_place));
    }
}
