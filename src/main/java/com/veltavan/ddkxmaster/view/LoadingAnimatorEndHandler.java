package com.veltavan.ddkxmaster.view;

import android.animation.Animator;

/**
 * Only onAnimationEnd reacts, by hiding the view. The other callbacks do nothing.
 */
class LoadingAnimatorEndHandler implements Animator.AnimatorListener {
    final LoadingView view;

    LoadingAnimatorEndHandler(LoadingView view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        view.hide();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
