package com.igexin.push.core.bean;

import java.util.Map;

/**
 * Stand-in for the push SDK's extension set (com.igexin.push.core.bean.f_2): a version stamp and
 * the entries keyed by id. b() is the live map, so removals from it change the set.
 */
public class f_2 {
    private long version;
    private final Map<Integer, e_2> entries;

    public f_2(long version, Map<Integer, e_2> entries) {
        this.version = version;
        this.entries = entries;
    }

    /** The set's version stamp. */
    public long a() {
        return version;
    }

    public void a(long version) {
        this.version = version;
    }

    /** The entries by id. */
    public Map<Integer, e_2> b() {
        return entries;
    }
}
