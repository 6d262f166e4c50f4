package com.veltavan.ddkxmaster.view;

import android.content.DialogInterface;

/**
 * A cancel button that only closes its dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed; whatever dialog is passed is closed.
        dialog.dismiss();
    }
}
