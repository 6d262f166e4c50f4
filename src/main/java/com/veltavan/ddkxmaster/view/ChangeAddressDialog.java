package com.veltavan.ddkxmaster.view;

import android.app.Activity;

/**
 * Shown when a new fix lies far from the saved place: confirm takes the new place, cancel keeps
 * the saved one. The listeners are read when a button is pressed, so they may be set after the
 * dialog is built.
 */
public class ChangeAddressDialog {
    /**
     * Package-private so the button listeners can read them when pressed.
     */
    AddressChangeListener addressChangeListener;
    AddressDefaultListener addressDefaultListener;

    public ChangeAddressDialog(Activity activity) {
        // Shown from the constructor and not cancelable: back presses and outside taps are
        // ignored, so only one of the two buttons closes it.
        new CustomDialog.Builder(activity)
                .setMessage("当前位置与上次位置相距较远，是否切换到当前位置？")
                .setCancelable(false)
                .setPositiveButton("切换", new AddressPickedClickListener(this))
                .setNegativeButton("不切换", new AddressDefaultClickListener(this))
                .create().show();
    }

    public void setAddressChangeListener(AddressChangeListener listener) {
        this.addressChangeListener = listener;
    }

    public void setAddressDefaultListener(AddressDefaultListener listener) {
        this.addressDefaultListener = listener;
    }

    public interface AddressChangeListener {
        void onAddressPicked();
    }

    public interface AddressDefaultListener {
        void onAddressDefault();
    }
}
