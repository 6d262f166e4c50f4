/*
 * Cancel button of the logout dialog: it only dismisses the dialog, leaving stored login data and
 * the screen unchanged.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;

class LogoutDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    LogoutDialogDismissListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
