/*
 * Holds the message and phone number for a confirm-before-call dialog and builds a CustomDialog
 * when shown. The positive button dials through ContactMasterCallListener, and the negative button
 * only closes the dialog.
 */
package com.veltavan.ddkxmaster.view;

import android.content.Context;

/**
 * Asks before calling the customer; confirming dials the number.
 */
public class ContactMasterDialog {
    final Context context;
    private String message;
    String phoneNumber;

    public ContactMasterDialog(Context context) {
        this.context = context;
    }

    public ContactMasterDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ContactMasterDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    /**
     * Each call builds and shows a new dialog. The call listener reads phoneNumber when pressed,
     * so a later setPhoneNumber changes the number dialled.
     */
    public void show() {
        new CustomDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new ContactMasterCallListener(this))
                .setNegativeButton("取消", new DialogDismissListener())
                .create().show();
    }
}
