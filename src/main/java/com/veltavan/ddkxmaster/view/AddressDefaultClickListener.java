/*
 * Negative-button handler of ChangeAddressDialog. It closes the dialog, then calls the dialog's
 * keep-address listener if one is set at the time of the click.
 */
package com.veltavan.ddkxmaster.view;

import android.content.DialogInterface;

class AddressDefaultClickListener implements DialogInterface.OnClickListener {
    final ChangeAddressDialog addressDialog;

    AddressDefaultClickListener(ChangeAddressDialog addressDialog) {
        this.addressDialog = addressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (addressDialog.addressDefaultListener != null) {
            addressDialog.addressDefaultListener.onAddressDefault();
        }
    }
}
