/*
 * Decides where the splash screen leads, then closes it.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import android.content.Intent;

import com.veltavan.ddkxmaster.activity.home.HomeActivity_;
import com.veltavan.ddkxmaster.activity.login.LoginActivity_;

import app.core.LocationStore;
import util.StringUtils;

 class SplashRunnable  implements Runnable {
     final  SplashActivity splashActivity;

      SplashRunnable( SplashActivity activity) {
         splashActivity = activity;
     }

     @Override
     public void run() {
         // The guide flag is checked first and cleared once the guide is shown, so later launches
         // skip straight to the id check.
         if (LocationStore.isGuide( splashActivity.mContext)) {
             splashActivity.startActivity(new Intent( splashActivity,  GuideActivity_.class));
             LocationStore.saveGuide( splashActivity.mContext,false);
         } else if (StringUtils.isEmpty( splashActivity.prefs.getString("id", ""))) {
             splashActivity.startActivity(new Intent( splashActivity,  LoginActivity_.class));
         } else {
             splashActivity.startActivity(new Intent( splashActivity,  HomeActivity_.class));
         }
         // Runs on every branch, so Back never returns to the splash screen.
         splashActivity.finish();
     }
 }
