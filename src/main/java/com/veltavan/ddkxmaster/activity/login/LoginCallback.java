/*
 * Handles the manual login response the same way as auto login. On success it saves the profile,
 * turns push back on when isSameCid is "0", and moves to the home screen. Unlike auto login, it
 * logs network errors and turns the login button back on after a failure or a non-success status,
 * undoing the disable done in doLogin.
 */
package com.veltavan.ddkxmaster.activity.login;

import com.igexin.sdk.PushManager;
import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.activity.home.HomeActivity_;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import app.belreria.model.UserProfile;
import app.core.LocationStore;

import util.AppLogger;
import util.StringUtils;

class LoginCallback extends ApiCallback<ApiResponse<UserProfile>> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {

        AppLogger.log("tag", e.toString());
        activity.showToastRes(R.string.network_exception);
        activity.loginButton.setEnabled(true);

    }

    @Override
    public void onSuccess(ApiResponse<UserProfile> response) {

        if (StringUtils.isSuccess(response.getStatus())) {

            UserProfile detail = response.getDetail();

            LocationStore.saveUser(activity, detail);

            if (detail.getIsSameCid().equals("0")) {

                PushManager.getInstance().turnOnPush(activity);
                LocationStore.savePushDisabled(activity, false);

            }

            activity.goTo(HomeActivity_.class);
            // The button stays disabled on success because the activity finishes.
            activity.finish();

        } else {

            activity.showToastText(response.getMsg());
            activity.loginButton.setEnabled(true);

        }

    }
}
