/*
 * Creates a FallLoadingDialog for the activity that cannot be cancelled by touching outside it. If
 * construction or setup throws, the stack trace is printed and null is returned, so callers must
 * handle null.
 */
package com.veltavan.ddkxmaster.view;

import android.app.Activity;

public class LoadingDialogFactory
{
    public static FallLoadingDialog createFallLoadingDialog(Activity activity, String tag)
    {

        FallLoadingDialog loadingDialog = null;
        try
        {
            loadingDialog = new FallLoadingDialog(activity);

            loadingDialog.setCancelableOnTouchOutside(false);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return loadingDialog;
    }
}
