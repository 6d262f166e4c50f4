package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point (com.igexin.sdk.PushManager). No push service runs: it
 * keeps the state the app's calls read and set, in the app's shared preferences so it lasts per
 * install: a client id made up once at the first initialize, and whether push is on. Feedback
 * receipts are checked and logged. Tests deliver PushReceiver's broadcasts themselves.
 */
public class PushManager {

    private static final String PREFS = "push_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_PUSH_ON = "push_on";

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the SDK: gives this install its client id (once) and turns push on the first time. */
    public void initialize(Context context) {
        // The real SDK gets the client id later from its servers and broadcasts GET_CLIENTID; this
        // stub makes it at once and broadcasts nothing.
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_CLIENT_ID)) {
            prefs.edit()
                    .putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", ""))
                    .putBoolean(KEY_PUSH_ON, true)
                    .apply();
        }
    }

    /** The client id of this install, or null before initialize. */
    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    /**
     * Logs the receipt for a delivered message. Fails (false) when the SDK has no client id yet
     * or the task or message id is missing.
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (getClientid(context) == null || taskid == null || messageid == null) {
            return false;
        }
        Log.d("PushManager", "feedback " + taskid + ":" + messageid + ":" + actionid);
        return true;
    }
}
