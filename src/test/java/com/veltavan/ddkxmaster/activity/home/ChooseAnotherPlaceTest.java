/*
 * Robolectric tests of the screen for choosing another place on the map. Setup puts a home
 * activity and a choose-place activity, both unstarted, on the ActivityStack, saves a location,
 * then starts the screen under test. The tests drag the map or feed in a reverse-geocode answer,
 * then read the place list's adapter, the map overlays and the intent the screen starts.
 */
package com.veltavan.ddkxmaster.activity.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ActivityStack;
import app.core.LocationStore;

@RunWith(RobolectricTestRunner.class)
public class ChooseAnotherPlaceTest {
    private HomeActivity_ oldHome;
    private ChoosePlaceActivity_ choosePlace;
    private ChooseAnotherPlaceActivity_ a;

    @Before
    public void openFromHome() {
        ActivityStack stack = ActivityStack.getInstance();
        // Emptying the stack first means only the two activities pushed here can be finished by a
        // pick.
        stack.finishAll();
        // get() without setup() creates these activities without running their lifecycle. They
        // only need to sit on the stack.
        oldHome = Robolectric.buildActivity(HomeActivity_.class).get();
        choosePlace = Robolectric.buildActivity(ChoosePlaceActivity_.class).get();
        stack.pushActivity(oldHome);
        stack.pushActivity(choosePlace);
        LocationStore.saveLocation(RuntimeEnvironment.getApplication(), "31.9873", "118.7626");
        a = Robolectric.buildActivity(ChooseAnotherPlaceActivity_.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /** A finger drag on the map by dx pixels to the left. */
    private void dragLeft(MapView map, float dx) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x = dx and moves to 0 at the same y, which makes a leftward drag
        // of dx pixels.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dx, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 10, 0));
        shadowOf(getMainLooper()).idle();
    }

    private String row(int i) {
        return ((PoiInfo) a.poiListView.getAdapter().getItem(i)).name;
    }

    @Test
    public void startsAtTheSavedPlaceFollowsTheDragAndPicksAPlace() {
        assertEquals(118.7626, a.baiduMap.getMapStatus().target.longitude, 1e-9);
        assertEquals("安德门地铁站", row(0));

        dragLeft(a.mapView, 1000);
        assertEquals(1, a.baiduMap.getOverlays().size());
        // A 1000-pixel drag to the left moves the single overlay 0.01 degrees east, from 118.7626
        // to 118.7726.
        assertEquals(118.7726, a.baiduMap.getOverlays().get(0).getPosition().longitude, 1e-9);
        assertEquals("宁南小区", row(0));

        a.poiListView.performItemClick(null, 0, 0);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("宁南小区", home.getStringExtra("address"));
        // The extras carry the picked place's own coordinates rather than the overlay's: 118.7722
        // against 118.7726.
        assertEquals("31.986", home.getStringExtra("latitude"));
        assertEquals("118.7722", home.getStringExtra("longitude"));
        // Picking a place closes this screen and both activities pushed in setup.
        assertTrue(a.isFinishing() && choosePlace.isFinishing() && oldHome.isFinishing());
    }

    @Test
    public void noAnswerOrOneWithPlacesOutOfReachEmptiesTheList() {
        // A null reverse-geocode answer must leave the list empty.
        a.onGetReverseGeoCodeResult(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, a.poiListView.getAdapter().getCount());
        // A drag a hundred times longer than in the other test must also leave the list empty.
        dragLeft(a.mapView, 100000);
        assertEquals(0, a.poiListView.getAdapter().getCount());
    }
}
