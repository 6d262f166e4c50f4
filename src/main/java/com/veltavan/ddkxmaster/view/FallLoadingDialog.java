package com.veltavan.ddkxmaster.view;

import android.app.Activity;
import android.app.Dialog;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading dialog an activity shows while its requests run; it keeps the requests it waits for,
 * and its owner closes it when the last one is removed.
 */
public class FallLoadingDialog extends Dialog {
    private final Activity activity;
    /**
     * Duplicates are kept, and each remove drops only the first equal entry.
     */
    private final List<Request> requests = new ArrayList<Request>();
    private LoadingView loadingView;

    public FallLoadingDialog(Activity activity) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        setContentView(R.layout.dialog_loading);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    public void setCancelableOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void startLoading() {
        // Does nothing while already showing, so the animation is not restarted; a finishing
        // activity is skipped because a dialog cannot be shown for it.
        if (!isShowing() && !activity.isFinishing()) {
            show();
            loadingView.start();
        }
    }

    public void stopLoading() {
        // The animation is stopped even when the dialog is not showing.
        loadingView.stop();
        if (isShowing()) {
            dismiss();
        }
    }

    public void addRequest(Request request) {
        requests.add(request);
    }

    public void removeRequest(Request request) {
        requests.remove(request);
    }

    /**
     * Returns the live list, not a copy; callers see and change the same list.
     */
    public List<Request> getRequestList() {
        return requests;
    }
}
