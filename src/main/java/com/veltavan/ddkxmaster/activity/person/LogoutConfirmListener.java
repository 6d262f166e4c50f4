/*
 * Confirm button of the logout dialog: it overwrites the saved id and password, then replaces the
 * settings screen with the login screen.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Context;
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
        // Uses the private "DDKXMASTER" prefs file; only the id and password keys change, and
        // other keys stay.
        SharedPreferences sp = this.activity.mContext.getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("id", "");
        editor.putString("password", "");
        // commit writes synchronously, so the prefs change is stored before the login screen
        // starts.
        editor.commit();
        dialogInterface.dismiss();
        Intent intent = new Intent(this.activity, LoginActivity_.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
