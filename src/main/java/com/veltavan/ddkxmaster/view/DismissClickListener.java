/*
 * Click listener that closes the given AvatarPopupWindow; the popup wires it to its cancel button.
 */
package com.veltavan.ddkxmaster.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AvatarPopupWindow popup;

    DismissClickListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    public void onClick(View arg0) {
        popup.dismiss();
    }
}
