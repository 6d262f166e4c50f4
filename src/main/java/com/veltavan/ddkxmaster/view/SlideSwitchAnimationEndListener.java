/*
 * Commits the result of an animateToChecked animation when it ends. It sets the switch's checked
 * flag and moves lastPosition to the matching end, so the next drag starts from there. It then
 * notifies the switch's listener, if any, of the new state, even if the state did not change.
 */
package com.veltavan.ddkxmaster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideSwitchAnimationEndListener extends AnimatorListenerAdapter {
    final SlideSwitch slideSwitch;
	final  boolean checked;
    SlideSwitchAnimationEndListener(SlideSwitch slideSwitch,boolean checked) {
    	this.slideSwitch = slideSwitch;
    	this.checked=checked;
    }

    public void onAnimationEnd(Animator animation) 
    {
        if (checked)
        {
            slideSwitch.checked = true;
            slideSwitch.lastPosition = slideSwitch.maxPosition;
        }
        else
        {
            slideSwitch.checked = false;
            slideSwitch.lastPosition = slideSwitch.minPosition;
        }
        if (slideSwitch.listener != null)
        {
        	slideSwitch.listener.onCheckedChanged(slideSwitch.checked);
        }
    }
}
