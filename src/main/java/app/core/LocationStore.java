/*
 * Reads and writes the stored user profile, location and settings flags, all in one private
 * SharedPreferences file named "DDKXMASTER". Each save opens the file, puts its keys and commits.
 * saveUser and saveLocation write the same latitude and longitude keys, so whichever runs last
 * wins. getSavedAccount reads back the account, password and last login time that saveUser stores.
 * No method in this class reads currLocation or isFirst.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.belreria.model.UserProfile;
import app.belreria.model.UserUpdateInfo;

public class LocationStore {
    
	/**
	 * Holds the three login fields that getSavedAccount reads back. No setters are defined.
	 */
	public static class SavedAccount {
		private String lastLoginTime;
		private String account ;
		private String password ;
		public SavedAccount(String account, String password, String lastLoginTime) {
			super();
			this.account = account;
			this.password = password;
			this.lastLoginTime = lastLoginTime;
		}
		public String getLastLoginTime() {
			return lastLoginTime;
		}
		public String getAccount() {
			return account;
		}
		public String getPassword() {
			return password;
		}
	}
	
	/**
	 * 获取上次登录账号,如果没有账号，返回空值 
	 */
	public static SavedAccount getSavedAccount(Context mContext){
		SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
		// A missing key reads as "". A stored empty account and a never-saved account both lead to
		// null. When an account exists, password and time can still be "".
		String account = shared.getString("account", "");
		String password = shared.getString("password", "");
		String lastLoginTime = shared.getString("lastLoginTime", "");
		if(account==null || account.equals("")){
			return null;
		} else {
			return new SavedAccount(account, password, lastLoginTime);
		}
	}

	public static void saveCurrLocation(Context mContext, String currLocation) {
		SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("currLocation", currLocation);
		// commit writes to disk before returning and reports success as a boolean, which is
		// ignored here.
		editor.commit();
	}

	public static void saveLocation(Context mContext, String latitude, String longitude) {
		SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("latitude", latitude);
		editor.putString("longitude",longitude);
		editor.commit();
	}

    // 保存用户对象到本地
	public static void saveUser(Context mContext, UserProfile userInfo) {
		SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		// Only written here; no method in this class reads isFirst.
		editor.putBoolean("isFirst", false);

		// Each value is copied directly from the profile. Under SharedPreferences, putString with
		// null removes the key, so a later read returns the caller's default.
		editor.putString("latitude", userInfo.getLatitude());
		editor.putString("longitude", userInfo.getLongitude());
		editor.putString("id", userInfo.getId());
		editor.putString("account", userInfo.getAccount());
		editor.putString("nickname", userInfo.getNickname());
		editor.putString("password", userInfo.getPassword());
		editor.putString("picUrl", userInfo.getPicUrl());
		editor.putString("createTime", userInfo.getCreateTime());
		editor.putString("lastLoginTime", userInfo.getLastLoginTime());
		editor.putString("status", userInfo.getStatus());
		editor.putString("belreriaId", userInfo.getBelreriaId());
		editor.putString("workerOrderCount", userInfo.getWorkerOrderCount());
		editor.putString("belreriaGrade", userInfo.getBelreriaGrade());

		editor.commit();
	}

    // 修改昵称和头像
	public static void saveNickname(Context mContext, UserUpdateInfo userInfo) {
		SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		// Only these two keys change. The rest of the stored profile stays as it was.
		editor.putString("nickname", userInfo.getNickname());
		editor.putString("picUrl", userInfo.getPicUrl());

		editor.commit();
	}

    // 是否关闭推送
    public static void savePushDisabled(Context mContext, boolean pushDisabled) {
        SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Records whether push has been turned off on the settings switch.
        editor.putBoolean("intformstate", pushDisabled);
        editor.commit();
    }

    // 是否使用引导页
    public static void saveGuide(Context mContext, boolean guide) {
        SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("guide", guide);
        editor.commit();
    }

    /**
     * Defaults to true, so the result is true until saveGuide stores false.
     */
    public static boolean isGuide(Context mContext) {
        SharedPreferences shared = mContext.getSharedPreferences("DDKXMASTER",Context.MODE_PRIVATE);
        return shared.getBoolean("guide", true);
    }

}
