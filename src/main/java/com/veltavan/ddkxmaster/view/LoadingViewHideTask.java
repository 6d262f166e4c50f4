/*
 * Runnable that hides the given LoadingView when it runs.
 */
package com.veltavan.ddkxmaster.view;

class LoadingViewHideTask implements Runnable {
    final LoadingView view;

    LoadingViewHideTask(LoadingView view) {
        this.view = view;
    }

    public void run() {
        view.hide();
    }
}
