/*
 * Handles the version check reply by choosing between a forced update dialog, an optional update
 * dialog and an up-to-date toast. It starts DownLoadApkService before showing either dialog.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;
import com.veltavan.ddkxmaster.net.DownLoadApkService;

import app.belreria.model.ApiResponse;
import app.belreria.model.AppUpdateInfo;
import util.AppLogger;
import util.StringUtils;

class VersionCheckCallback extends ApiCallback<ApiResponse<AppUpdateInfo>> {
    final PersonSettingActivity activity;

    VersionCheckCallback(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Failures are only logged, and the user gets no message.
        AppLogger.log("tag", e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<AppUpdateInfo> response) {
        if(StringUtils.isSuccess(response.getStatus())) {
            AppUpdateInfo updateInfo = response.getDetail();
            // updateInstall is checked first, so it wins over isNewVersion; for example,
            // updateInstall "NO" with isNewVersion "YES" gives the optional dialog.
            if(updateInfo.getUpdateInstall().equals("YES")) {
                this.activity.startService(new Intent(this.activity, DownLoadApkService.class));
                this.activity.showForceUpdateDialog(updateInfo.getFilePath());
            } else if(updateInfo.getIsNewVersion().equals("YES")) {
                this.activity.startService(new Intent(this.activity, DownLoadApkService.class));
                this.activity.showUpdateDialog(updateInfo.getFilePath());
            } else {
                this.activity.showToastText("当前已经是最新版本了");
            }
        } else {
            // A non-success status shows the server's msg.
            this.activity.showToastText(response.getMsg());
        }

    }
}
