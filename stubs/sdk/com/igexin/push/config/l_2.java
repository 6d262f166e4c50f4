package com.igexin.push.config;

import com.igexin.push.core.bean.f_2;

/**
 * Stand-in for the push SDK's settings (com.igexin.push.config.l_2): the fields
 * com.igexin.push.f.a_2 reads.
 */
public class l_2 {
    /** Wall-clock time in milliseconds after which the SDK's check is due. */
    public static long c;

    /** The saved extension set, or null when none is saved. */
    public static f_2 t;

    /** Comma-separated package names that block the SDK when installed, or "none". */
    public static String u = "none";

    /** Comma-separated system service names that block the SDK when present, or "none". */
    public static String v = "none";
}
