package com.igexin.push.f;

import com.igexin.push.core.bean.e_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the push SDK's extension loader (com.igexin.push.f.b_2): keeps the entries handed
 * to it by name; an entry handed on again under its name replaces the one loaded, and a name
 * handed alone drops it.
 */
public class b_2 {
    static final Map<String, e_2> loaded = new LinkedHashMap<String, e_2>();

    /** Loads the entry. */
    public static synchronized void a(e_2 item) {
        loaded.put(item.c(), item);
    }

    /** Drops the entry loaded under the name. */
    public static synchronized void a(String name) {
        loaded.remove(name);
    }
}
