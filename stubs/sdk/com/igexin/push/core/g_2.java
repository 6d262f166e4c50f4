package com.igexin.push.core;

import android.content.Context;

import com.igexin.push.core.bean.f_2;

/**
 * Stand-in for the push SDK's runtime state (com.igexin.push.core.g_2): the fields
 * com.igexin.push.f.a_2 reads and sets.
 */
public class g_2 {
    /** The application context the SDK runs in. */
    public static Context g;

    /** How many entries the last extension update handed on to be loaded. */
    public static int ap;

    /** Second update counter, reset with ap. */
    public static int aq;

    /** The extension set last applied. */
    public static f_2 as;

    /** Set when an update dropped or changed a saved entry. */
    public static boolean at;
}
