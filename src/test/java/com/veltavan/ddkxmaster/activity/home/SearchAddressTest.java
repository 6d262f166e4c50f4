/*
 * Robolectric tests for the address search screen. Before each test an unstarted home and
 * place-choosing screen are pushed onto the shared ActivityStack, the search screen is set up, and
 * a keyword is typed, so there is a list of results to check. Picking a result should open home
 * with the address and coordinates and finish every stacked screen. A keyword with no matches
 * should leave the earlier results in place.
 */
package com.veltavan.ddkxmaster.activity.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltavan.ddkxmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.belreria.model.AddressInfo;
import app.core.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {
    private HomeActivity_ oldHome;
    private ChoosePlaceActivity_ choosePlace;
    private SearchAddressActivity_ a;

    @Before
    public void openFromChoosePlace() {
        ActivityStack stack = ActivityStack.getInstance();
        stack.finishAll();
        // Both screens are only built, not set up, and are pushed by hand so the test can check
        // that picking a result finishes them.
        oldHome = Robolectric.buildActivity(HomeActivity_.class).get();
        choosePlace = Robolectric.buildActivity(ChoosePlaceActivity_.class).get();
        stack.pushActivity(oldHome);
        stack.pushActivity(choosePlace);
        a = Robolectric.buildActivity(SearchAddressActivity_.class).setup().get();
        // Setting the text runs the search. The type helper idles the looper so the results are in
        // the adapter before any test starts.
        type("地铁站");
    }

    private void type(String text) {
        a.searchEditText.setText(text);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void typingListsTheMatchesAndPickingOneOpensHome() {
        assertEquals(3, a.resultListView.getAdapter().getCount());
        assertEquals("安德门地铁站", ((AddressInfo) a.resultListView.getAdapter().getItem(1)).getName());

        // Picking row 1 should start home with that address's name and coordinates.
        a.resultListView.performItemClick(null, 1, 1);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("安德门地铁站", home.getStringExtra("address"));
        assertEquals("31.987", home.getStringExtra("latitude"));
        assertEquals("118.7628", home.getStringExtra("longitude"));
        assertTrue(a.isFinishing() && choosePlace.isFinishing() && oldHome.isFinishing());
    }

    @Test
    public void aKeywordWithoutMatchesKeepsTheListAndCancelCloses() {
        // A keyword with no matches leaves the three earlier results in the list.
        type("火星");
        assertEquals(3, a.resultListView.getAdapter().getCount());
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }
}
