package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;

class VersionDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    VersionDialogDismissListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
