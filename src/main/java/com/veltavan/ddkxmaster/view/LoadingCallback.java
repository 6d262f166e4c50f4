package com.veltavan.ddkxmaster.view;

import com.squareup.okhttp.Request;

/**
 * Shows a loading dialog while a request runs and closes it when that request ends.
 */
public abstract interface LoadingCallback
{
    public abstract FallLoadingDialog showLoadingDialog(String hint, Request request);

    public abstract void dismissLoadingDialog(Request request);
}
