/*
 * Re-reads the phone field on every text change and styles the get-code button to match. Exactly
 * 11 characters make it orange and enabled; anything else makes it grey and disabled.
 */
package com.veltavan.ddkxmaster.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltavan.ddkxmaster.R;

import util.StringUtils;

class PhoneTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty; only onTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.phoneNumber = activity.phoneEditText.getText().toString();

        // E.g. typing the eleventh digit turns the button orange and enables it; deleting one
        // digit greys and disables it again.
        if (StringUtils.isEmpty(activity.phoneNumber) || activity.phoneNumber.length() != 11) {

            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.default_texthintcolor));
            activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);
            activity.getCodeButton.setEnabled(false);

        } else {

            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.login_checkbackground));
            activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_orange);
            activity.getCodeButton.setEnabled(true);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
