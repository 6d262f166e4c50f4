/*
 * Turns a view click into a call to the builder's negative DialogInterface listener, passing the
 * dialog and BUTTON_NEGATIVE. The listener is read from the builder at click time.
 */
package com.veltavan.ddkxmaster.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // negativeListener must be non-null.
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
