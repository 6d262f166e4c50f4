package com.veltavan.ddkxmaster.view;

import com.squareup.okhttp.Request;

/**
 * Creates a loading dialog tied to a request and cancels that request.
 */
public abstract interface LoadingCallback
{
    public abstract FallLoadingDialog createLoadingDialog(String tag, Request request);

    public abstract void cancelRequest(Request request);
}
