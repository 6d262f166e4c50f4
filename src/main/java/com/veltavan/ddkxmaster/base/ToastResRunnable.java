/*
 * Runnable that BaseActivity.showToastRes posts to the main looper; it shows a short toast for a
 * string resource through the activity's mContext.
 */
package com.veltavan.ddkxmaster.base;

import android.widget.Toast;

/**
 * 显示Toast对象，根据资源ID显示对象
 */
class ToastResRunnable implements Runnable {
    final BaseActivity activity;
    final int resId;

    ToastResRunnable(BaseActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(activity.mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
