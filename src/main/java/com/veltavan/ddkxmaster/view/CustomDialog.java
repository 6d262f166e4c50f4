/*
 * A themed Dialog filled from the dialog_custom layout by its Builder. The builder collects the
 * message, button texts, listeners and a cancelable flag. create sets the message and wires each
 * button through PositiveClickListener or NegativeClickListener, which receive the builder and the
 * dialog. Each create returns a new dialog that is not yet shown.
 */
package com.veltavan.ddkxmaster.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

/**
 * The app's message dialog with a positive and a negative button; the button listeners close it
 * themselves.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Cancelable by default, so the back key closes the dialog unless setCancelable(false) is
         * called, as ChangeAddressDialog does.
         */
        private boolean cancelable = true;
        /**
         * Left package-visible; the builder itself is handed to the button click handlers.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The text is used only when a listener is given. A text with a null listener still leaves
         * the button hidden.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A button whose listener was never set stays hidden.
         */
        public CustomDialog create() {
            // The dialog_custom layout must contain dialog_message, dialog_positive and
            // dialog_negative, since each is looked up and cast without a check.
            CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_custom);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            Button positive = (Button) dialog.findViewById(R.id.dialog_positive);
            // A button appears only when its listener was set; otherwise it is removed from the
            // layout with GONE.
            if (positiveListener != null) {
                positive.setText(positiveText);
                positive.setOnClickListener(new PositiveClickListener(this, dialog));
            } else {
                positive.setVisibility(View.GONE);
            }
            Button negative = (Button) dialog.findViewById(R.id.dialog_negative);
            if (negativeListener != null) {
                negative.setText(negativeText);
                negative.setOnClickListener(new NegativeClickListener(this, dialog));
            } else {
                negative.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
