/*
 * Locks and unlocks the get-code controls around the verification countdown. When the animation
 * starts, the button and the phone field are disabled and greyed. When it ends, the button label
 * is restored, and both are re-enabled only if the stored phone number has exactly 11 characters.
 */
package com.veltavan.ddkxmaster.activity.login;

import com.veltavan.ddkxmaster.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import util.StringUtils;

class CountdownListener extends AnimatorListenerAdapter {

    final LoginActivity activity;

    CountdownListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

        activity.getCodeButton.setEnabled(false);

        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.default_texthintcolor));

        activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg);

        activity.phoneEditText.setEnabled(false);

    }

    @Override
    public void onAnimationEnd(Animator animator) {

        activity.getCodeButton.setText("获取验证码");

        // phoneNumber is the value last written by the text watcher, the login click or initViews;
        // it is not re-read from the field here.
        if (!StringUtils.isEmpty(activity.phoneNumber) && activity.phoneNumber.length() == 11) {

            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.login_checkbackground));
            activity.getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_orange);
            activity.getCodeButton.setEnabled(true);

            activity.phoneEditText.setEnabled(true);

        }

    }

}
