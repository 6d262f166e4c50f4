package com.veltavan.ddkxmaster.activity.Splash;

import android.os.Bundle;
import android.os.Handler;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;

/**
 * Launcher: shows the app logo, then SplashRunnable picks the first screen after a short delay.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Milliseconds the logo stays before SplashRunnable runs.
     */
    static final long SPLASH_DELAY = 2000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Handler() binds to this thread's looper, so the runnable later runs on the main thread.
        new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY);
    }
}
