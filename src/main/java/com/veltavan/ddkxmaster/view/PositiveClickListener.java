/*
 * Turns a view click into a call to the builder's positive listener, passing the dialog and
 * BUTTON_POSITIVE. The listener is read from the builder at click time, so it must be set by then.
 */
package com.veltavan.ddkxmaster.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
