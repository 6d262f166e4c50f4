/*
 * Handles the auto-login response. A network failure only shows a toast. A successful status saves
 * the returned profile, turns push back on when the profile's isSameCid is "0", opens the home
 * screen and closes login. Any other status toasts the server message.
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

import util.StringUtils;

class AutoLoginCallback extends ApiCallback<ApiResponse<UserProfile>> {

    final LoginActivity activity;

    AutoLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {

        // Only a toast is needed, because autoLogin disables no control that would have to be
        // turned back on.
        activity.showToastRes(R.string.network_exception);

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

            // The home screen is started before finish, so the login activity closes only once
            // navigation has been requested.
            activity.goTo(HomeActivity_.class);
            activity.finish();

        } else {

            activity.showToastText(response.getMsg());
        }
    }
}
