/*
 * Starts the 60-second countdown and, without waiting, posts a send-verification-code request for
 * the activity's current phone number.
 */
package com.veltavan.ddkxmaster.activity.login;

import android.view.View;

import com.veltavan.ddkxmaster.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class SendCodeClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Runs before the request, so CountdownListener disables the button at once and a second
        // tap cannot fire while the request is in flight.
        activity.startCountdown();

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "appuserService.sendVerificationCode");
        params.put("account", activity.phoneNumber);

        new HttpHelper.RequestBuilder()
                .params(params)
                .url("https://www.service-host.example/app-api/centerHandler")
                .execute(new SendCodeCallback(this));

    }
}
