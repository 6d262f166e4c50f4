/*
 * Acts on the version-check reply. A forced update takes priority over an optional one. Either
 * case starts DownLoadApkService, registers the download receiver and then shows the matching
 * dialog with the file path. If neither flag is "YES", nothing happens. A status that fails the
 * check shows the server message, and network failures are only logged.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.net.ApiCallback;
import com.veltavan.ddkxmaster.net.DownLoadApkService;

import app.belreria.model.ApiResponse;
import app.belreria.model.AppUpdateInfo;
import util.AppLogger;
import util.StringUtils;

class HomeVersionCheckCallback extends ApiCallback<ApiResponse<AppUpdateInfo>> {
    final HomeActivity activity;

    HomeVersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        AppLogger.log("tag", e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<AppUpdateInfo> response) {
        if (StringUtils.isValidStatus(response.getStatus())) {
            AppUpdateInfo updateInfo = response.getDetail();
            // Flags are compared exactly with "YES", so "yes" or null count as no.
            if ((updateInfo.getUpdateInstall() != null) && (updateInfo.getUpdateInstall().equals("YES"))) {
                activity.startService(new Intent(activity, DownLoadApkService.class));
                activity.registerDownloadReceiver();
                activity.showForcedUpdateDialog(updateInfo.getFilePath());
            } else if ((updateInfo.getIsNewVersion() != null) && (updateInfo.getIsNewVersion().equals("YES"))) {
                activity.startService(new Intent(activity, DownLoadApkService.class));
                activity.registerDownloadReceiver();
                activity.showUpdateDialog(updateInfo.getFilePath());
            }
        } else {
            activity.showToastText(response.getMsg());
        }
    }
}
