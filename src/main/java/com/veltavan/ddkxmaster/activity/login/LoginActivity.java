/*
 * Login screen for a worker account, which signs in either automatically from a saved account or
 * with a phone number and a verification code. initViews runs once the views are bound, resets the
 * activity stack, and then either starts auto login or prefills the phone field. Listener and
 * callback classes in this package read and write the shared view and string fields directly. Both
 * login paths post to the same endpoint, and a "cmd" parameter selects the service method.
 */
package com.veltavan.ddkxmaster.activity.login;

import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.HttpHelper;

import android.animation.ValueAnimator;

import java.util.HashMap;
import java.util.Map;

import app.core.ActivityStack;
import app.core.LocationStore;

public class LoginActivity extends BaseActivity {

    TextView loginButton;

    TextView getCodeButton;

    EditText codeEditText;

    EditText phoneEditText;

    /**
     * Latest phone text. PhoneTextWatcher, LoginClickListener and initViews write it; the
     * countdown end, the send-code request and doLogin read it.
     */
    String phoneNumber;

    /**
     * Set only from the code field when login is clicked.
     */
    String verificationCode;

    /**
     * Runs from onViewChanged, so every view field is already bound when this executes.
     */
    void initViews() {

        ActivityStack.getInstance().pushActivity(this);

        ActivityStack.getInstance().clearOthers();

        if (LocationStore.getSavedAccount(this) != null) {

            // A non-empty saved password triggers auto login. Otherwise only the account is filled
            // in and the get-code button is enabled.
            if (!LocationStore.getSavedAccount(this).getPassword().equals("")) {

                autoLogin(LocationStore.getSavedAccount(this));

            } else {

                phoneEditText.setText(LocationStore.getSavedAccount(this).getAccount());

                // Copied by hand because the text watcher is attached only further down, after
                // this setText has already run.
                phoneNumber = phoneEditText.getText().toString();

                getCodeButton.setTextColor(getResources().getColor(R.color.login_checkbackground));
                getCodeButton.setBackgroundResource(R.drawable.checkcode_bg_orange);
                getCodeButton.setEnabled(true);
            }
        }
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));

        //文本编辑监听
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));

    }

    void autoLogin(LocationStore.SavedAccount user) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "appuserService.doAutoLogin");
        params.put("account", user.getAccount());
        params.put("pwd", user.getPassword());
        params.put("userType", "WORKER");
        params.put("lastLoginTime", user.getLastLoginTime());
        params.put("cid", PushManager.getInstance().getClientid(this));

        new HttpHelper.RequestBuilder()
                .params(params)
                .url("https://www.service-host.example/app-api/centerHandler")
                .execute(new AutoLoginCallback(this));

    }

    //点击验证码获取按钮，执行倒计时，从60秒到1秒，持续时间为60秒
    void startCountdown() {

        // ofInt(60, 1) with a linear interpolator over 60000 ms moves about one value per second,
        // e.g. 30 s in gives 60 + 0.5 × (1 − 60) = 30.5, shown as 30.
        ValueAnimator countdown = ValueAnimator.ofInt(60, 1);

        countdown.addListener(new CountdownListener(this));

        countdown.addUpdateListener(new CountdownUpdateListener(this));

        countdown.setInterpolator(new LinearInterpolator());

        countdown.setDuration(60000L);

        countdown.start();

    }

    void doLogin() {

        // Disabled to block repeat submits; LoginCallback turns it back on after a failure or a
        // non-success status.
        loginButton.setEnabled(false);

        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "appuserService.doLogin");
        params.put("account", phoneNumber);
        params.put("userType", "WORKER");
        params.put("verificationCode", verificationCode);
        params.put("cid", PushManager.getInstance().getClientid(this));
        new HttpHelper.RequestBuilder()
                .params(params)
                .url("https://www.service-host.example/app-api/centerHandler")
                .execute(new LoginCallback(this));

    }

}
