package com.veltavan.ddkxmaster.view;

import e.a_2;

/**
 * Only callback b reacts, by hiding the view. The other callbacks do nothing.
 */
class LoadingAnimatorEndHandler implements a_2.a_3 {
    final LoadingView view;

    LoadingAnimatorEndHandler(LoadingView view) {
        this.view = view;
    }

    public void a(a_2 animation) {
    }

    public void b(a_2 animation) {
        view.hide();
    }

    public void c(a_2 animation) {
    }

    public void d(a_2 animation) {
    }
}
