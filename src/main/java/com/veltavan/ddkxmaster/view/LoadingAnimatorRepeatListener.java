/*
 * Animator listener that, when an animation ends, resets the LoadingView's indicator and then
 * calls restart on the view; the start, cancel and repeat callbacks do nothing.
 */
package com.veltavan.ddkxmaster.view;

import android.animation.Animator;

class LoadingAnimatorRepeatListener implements Animator.AnimatorListener {
    final LoadingView view;

    LoadingAnimatorRepeatListener(LoadingView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        view.indicator.reset();
        view.restart();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
