/*
 * Positive-button handler of ContactMasterDialog. It closes the dialog and starts a direct call to
 * tel: followed by the dialog's phone number, using the dialog's context.
 */
package com.veltavan.ddkxmaster.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ContactMasterCallListener implements DialogInterface.OnClickListener {
    final ContactMasterDialog masterDialog;

    ContactMasterCallListener(ContactMasterDialog masterDialog) {
        this.masterDialog = masterDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + masterDialog.phoneNumber));
        // The new-task flag lets startActivity work even when that context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        masterDialog.context.startActivity(intent);
    }
}
