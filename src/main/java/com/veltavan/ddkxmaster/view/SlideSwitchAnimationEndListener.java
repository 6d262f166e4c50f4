package com.veltavan.ddkxmaster.view;

import e.a_2;
import e.b_2;

/**
 * The checked state and lastPosition change only here, so during the animation checked still holds
 * the old value.
 */
class SlideSwitchAnimationEndListener extends b_2 {
    final SlideSwitch slideSwitch;
	final  boolean checked;
    SlideSwitchAnimationEndListener(SlideSwitch slideSwitch,boolean checked) {
    	this.slideSwitch = slideSwitch;
    	this.checked=checked;
    }

    public void b(a_2 animation) 
    {
        if (checked)
        {
            slideSwitch.checked = true;
            // Syncing lastPosition makes the next drag start from the settled end.
            slideSwitch.lastPosition = slideSwitch.maxPosition;
        }
        else
        {
            slideSwitch.checked = false;
            slideSwitch.lastPosition = slideSwitch.minPosition;
        }
        // Notified on every animation end, even when the state is unchanged.
        if (slideSwitch.listener != null)
        {
        	slideSwitch.listener.onCheckedChanged(slideSwitch.checked);
        }
    }
}
