/*
 * Robolectric tests of a_2.a, which is given an f_2 built from a map of numbered e_2 entries. Each
 * test sets the static fields it relies on, calls a_2.a once, and checks fields of g_2, the
 * b_2.loaded map and the push_config preferences. setUp resets the shared static state first, so
 * entries loaded in one test cannot leak into the next.
 */
package com.igexin.push.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.push.config.l_2;
import com.igexin.push.core.bean.e_2;
import com.igexin.push.core.bean.f_2;
import com.igexin.push.core.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtensionUpdateTest {

    @Before public void setUp() {
        g_2.g = RuntimeEnvironment.getApplication();
        g_2.at = false;
        b_2.loaded.clear();
    }

    /**
     * Reads the arguments in threes: the id, then the two strings passed to e_2. For example,
     * entries(1, "a", "1") maps 1 to an e_2 of "a" and "1".
     */
    private static Map<Integer, e_2> entries(Object... idNameVersion) {
        Map<Integer, e_2> map = new HashMap<>();
        for (int i = 0; i < idNameVersion.length; i += 3) {
            map.put((Integer) idNameVersion[i], new e_2((String) idNameVersion[i + 1], (String) idNameVersion[i + 2]));
        }
        return map;
    }

    @Test public void handsOnAddedAndChangedEntriesAndDropsRemovedOnes() {
        Map<Integer, e_2> saved = entries(1, "a", "1", 2, "b", "1", 3, "c", "1");
        for (e_2 entry : saved.values()) b_2.a(entry);
        e_2 savedA = saved.get(1);
        l_2.t = new f_2(1, saved);
        // Compared with the saved set, the update keeps 1 unchanged, gives 2 the second string
        // "2", leaves out 3 and adds 4.
        f_2 update = new f_2(2, entries(1, "a", "1", 2, "b", "2", 4, "d", "1"));

        a_2.a(update);

        assertEquals(2, g_2.ap);
        assertTrue(g_2.at);
        assertSame(update, g_2.as);
        // The saved map object itself is expected to lose key 3 and not gain key 4.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), saved.keySet());
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "d")), b_2.loaded.keySet());
        // The unchanged entry a must remain the very same instance, while b must now answer the
        // update's "2".
        assertSame(savedA, b_2.loaded.get("a"));
        assertEquals("2", b_2.loaded.get("b").b());
        SharedPreferences prefs = g_2.g.getSharedPreferences("push_config", Context.MODE_PRIVATE);
        assertEquals("a,1", prefs.getString("entry.1", null));
        assertFalse(prefs.contains("entry.3"));
    }

    @Test public void withNoSavedSetEveryEntryIsHandedOn() {
        l_2.t = null;
        a_2.a(new f_2(1, entries(5, "e", "1", 6, "f", "3")));
        assertEquals(2, g_2.ap);
        assertEquals(new HashSet<>(Arrays.asList("e", "f")), b_2.loaded.keySet());
        assertFalse(g_2.at);
    }
}
