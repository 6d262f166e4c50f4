/*
 * Runnable that BaseActivity.showToastText posts to the main looper; it shows the given text as a
 * short toast through the activity's mContext.
 */
package com.veltavan.ddkxmaster.base;

import android.widget.Toast;

/**
 * 显示Toast对象，根据文本显示
 */
class ToastTextRunnable implements Runnable {
    final BaseActivity activity;
    final String text;
    ToastTextRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity.mContext, text, Toast.LENGTH_SHORT).show();
    }
}
