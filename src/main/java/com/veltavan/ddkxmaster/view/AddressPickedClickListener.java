/*
 * Positive-button handler of ChangeAddressDialog. It closes the dialog, then calls the dialog's
 * address-change listener if one is set at the time of the click.
 */
package com.veltavan.ddkxmaster.view;

import android.content.DialogInterface;

class AddressPickedClickListener implements DialogInterface.OnClickListener {
    final ChangeAddressDialog addressDialog;

    AddressPickedClickListener(ChangeAddressDialog addressDialog) {
        this.addressDialog = addressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (addressDialog.addressChangeListener != null) {
            addressDialog.addressChangeListener.onAddressPicked();
        }
    }
}
