/*
 * Copies the phone and code fields into the activity, then either toasts a validation message or
 * calls doLogin.
 */
package com.veltavan.ddkxmaster.activity.login;

import android.view.View;

import util.StringUtils;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.verificationCode = activity.codeEditText.getText().toString();

        activity.phoneNumber = activity.phoneEditText.getText().toString();

        if (StringUtils.isEmpty(activity.phoneNumber) || StringUtils.isEmpty(activity.verificationCode)) {

            activity.showToastText("手机号码或验证码不能为空");

        } else if (activity.phoneNumber.length() < 11) {

            activity.showToastText("手机号码不正确");

        } else {

            activity.doLogin();

        }
    }
}
