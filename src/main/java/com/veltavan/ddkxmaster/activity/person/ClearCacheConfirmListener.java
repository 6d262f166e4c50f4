/*
 * Confirm button of the clear-cache dialog: it clears the cache through the activity, then
 * dismisses the dialog.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    ClearCacheConfirmListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int k) {
        PersonSettingActivity.clearCache(this.activity);
        // Sets the size label to a fixed "0.0K" instead of measuring the cache again.
        this.activity.cacheSizeView.setText("0.0K");
        dialogInterface.dismiss();
    }
}
