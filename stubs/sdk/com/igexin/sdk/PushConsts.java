package com.igexin.sdk;

/**
 * Stand-in for the push SDK's constants (com.igexin.sdk.PushConsts): the bundle key that carries
 * the action code of a push broadcast and the two action codes the app's PushReceiver handles.
 * The values are this stand-in's own; a broadcast built with them reaches PushReceiver's branches.
 */
public class PushConsts {

    /** Bundle key of the int action code in a push broadcast. */
    public static final String CMD_ACTION = "cmd_action";

    /** Action code: a pass-through message; extras "payload" (byte[]), "taskid", "messageid". */
    public static final int GET_MSG_DATA = 10001;

    /** Action code: the client id was assigned; extra "clientid". */
    public static final int GET_CLIENTID = 10002;

    private PushConsts() {
    }
}
