/*
 * Animation frame update that moves the PullToRefreshView header's top margin toward targetMargin
 * by the animated fraction of the remaining distance, then reapplies the params. Each step starts
 * from the current margin, not the starting one: margin -100, target 0 and ratio 0.5 give -50.
 */
package com.veltavan.ddkxmaster.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PullToRefreshView view;
    final LinearLayout.LayoutParams params;
    final int targetMargin;

    TopMarginUpdateListener(PullToRefreshView view, LinearLayout.LayoutParams params, int targetMargin) {
        this.view = view;
        this.params = params;
        this.targetMargin = targetMargin;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = (Float) animation.getAnimatedValue();
        this.params.topMargin = (int) (this.params.topMargin - (this.params.topMargin - this.targetMargin) * ratio);
        this.view.headerView.setLayoutParams(this.params);
    }
}
