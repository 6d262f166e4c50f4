package com.veltavan.ddkxmaster.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veltavan.ddkxmaster.activity.login.LoginActivity_;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final PersonSettingActivity activity;

    LogoutConfirmListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int k) {
        SharedPreferences sp = this.activity.mContext.getSharedPreferences("DDKXMASTER", 0);
        SharedPreferences.Editor e = sp.edit();
        e.putString("id", "");
        e.putString("password", "");
        e.commit();
        dialogInterface.dismiss();
        Intent intent = new Intent(this.activity, LoginActivity_.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
