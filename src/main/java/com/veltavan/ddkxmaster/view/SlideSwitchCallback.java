/*
 * Per-frame update for animateToChecked. It copies the animated integer into the switch's
 * position, recomputes colors from its fraction of maxPosition (71 of 142 gives 0.5) and requests
 * a redraw.
 */
package com.veltavan.ddkxmaster.view;

import android.util.Log;

import android.animation.ValueAnimator;

class SlideSwitchCallback implements ValueAnimator.AnimatorUpdateListener {
    final SlideSwitch slideSwitch;

    SlideSwitchCallback(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        slideSwitch.position = (Integer) animation.getAnimatedValue();
        float percent = (float) slideSwitch.position / slideSwitch.maxPosition;
        Log.i("moveToDest", "step" + percent);
        slideSwitch.updateColors(percent);
        slideSwitch.postRedraw();
    }
}
