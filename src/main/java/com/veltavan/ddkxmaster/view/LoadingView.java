package com.veltavan.ddkxmaster.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.veltavan.ddkxmaster.R;

/**
 * Loading animation: the indicator falls, is reset and falls again until stop(); after stop the
 * running fall ends and the view hides.
 */
public class LoadingView extends FrameLayout {
    private static final long FALL_DURATION = 600;
    LoadingIndicator indicator;
    private ObjectAnimator animator;
    private boolean running;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        indicator = new LoadingIndicator(context, getResources().getColor(R.color.app_maincolor));
        addView(indicator, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void start() {
        running = true;
        setVisibility(VISIBLE);
        restart();
    }

    /**
     * One fall of the indicator; LoadingAnimatorRepeatListener starts the next one when it ends.
     */
    public void restart() {
        if (!running) {
            return;
        }
        float distance = 40 * getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(indicator, "translationY", 0, distance);
        animator.setDuration(FALL_DURATION);
        animator.addListener(new LoadingAnimatorRepeatListener(this));
        animator.start();
    }

    /**
     * The fall in progress runs to its end and then hides the view; with none running it hides at
     * once.
     */
    public void stop() {
        running = false;
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.addListener(new LoadingAnimatorEndHandler(this));
        } else {
            post(new LoadingViewHideTask(this));
        }
    }

    public void hide() {
        indicator.reset();
        setVisibility(GONE);
    }
}
