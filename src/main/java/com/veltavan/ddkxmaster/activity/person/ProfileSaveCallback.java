/*
 * Handles the reply to a profile save. On success with a detail it stores the returned user info
 * through LocationStore.saveNickname and confirms with a toast.
 */
package com.veltavan.ddkxmaster.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;

import app.belreria.model.ApiResponse;
import app.belreria.model.UserUpdateInfo;
import app.core.LocationStore;
import util.AppLogger;
import util.StringUtils;

class ProfileSaveCallback extends ApiCallback<ApiResponse<UserUpdateInfo>> {
    final PesronDataActivity activity;

    ProfileSaveCallback(PesronDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        this.activity.showToastText("保存失败，请重试！");
    }

    @Override
    public void onSuccess(ApiResponse<UserUpdateInfo> response) {
        // Logs the whole response before checking it.
        AppLogger.log("tag", response.toString());
        // A non-success status or a null detail shows no message at all; only a transport failure
        // toasts.
        if(StringUtils.isSuccess(response.getStatus()) && response.getDetail() != null) {
            LocationStore.saveNickname(this.activity, response.getDetail());
            this.activity.showToastText("更新成功");
        }

    }
}
