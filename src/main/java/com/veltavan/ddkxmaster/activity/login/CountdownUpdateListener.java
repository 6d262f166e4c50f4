/*
 * On every animation frame, relabels the get-code button with the countdown's current integer
 * followed by the seconds suffix, e.g. 45 becomes "45秒".
 */
package com.veltavan.ddkxmaster.activity.login;

import android.animation.ValueAnimator;

class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LoginActivity activity;

    CountdownUpdateListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //通过返回的时间显示倒计时的秒数
        int time = (Integer) animation.getAnimatedValue();
        activity.getCodeButton.setText(time + "秒");

    }

}
