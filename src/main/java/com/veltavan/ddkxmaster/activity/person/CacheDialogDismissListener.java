/*
 * Dialog button handler whose click only dismisses the dialog it came from, with no other effect
 * on the settings activity.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;

class CacheDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    CacheDialogDismissListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int k) {
        dialogInterface.dismiss();
    }
}
