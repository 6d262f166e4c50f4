package com.igexin.push.core.bean;

/**
 * Stand-in for the push SDK's extension entry (com.igexin.push.core.bean.e_2): one entry of an
 * extension set, keyed in its set by an int id. b() is the version the sets compare to tell a
 * changed entry; c() the name the entry is loaded and dropped under.
 */
public class e_2 {
    private final String version;
    private final String name;

    public e_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /** The entry's version. */
    public String b() {
        return version;
    }

    /** The entry's name. */
    public String c() {
        return name;
    }
}
