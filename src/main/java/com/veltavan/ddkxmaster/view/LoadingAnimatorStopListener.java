package com.veltavan.ddkxmaster.view;

import e.a_2;

class LoadingAnimatorStopListener implements a_2.a_3 {
    final LoadingView view;

    LoadingAnimatorStopListener(LoadingView view) {
        this.view = view;
    }

    public void a(a_2 animation) {
    }

    /**
     * The indicator is reset before restart so each cycle begins from its initial state.
     */
    public void b(a_2 animation) {
        view.indicator.reset();
        view.restart();
    }

    public void c(a_2 animation) {
    }

    public void d(a_2 animation) {
    }
}
