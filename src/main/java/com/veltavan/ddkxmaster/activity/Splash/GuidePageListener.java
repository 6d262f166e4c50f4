package com.veltavan.ddkxmaster.activity.Splash;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the start button only on the last guide page.
 */
class  GuidePageListener implements ViewPager.OnPageChangeListener {
    final  GuideActivity guideActivity;

    GuidePageListener( GuideActivity paramGuideActivity) {
        guideActivity = paramGuideActivity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public void onPageSelected(int paramInt) {
        // 2 is the last index of the three-image guideImages array. Adding or removing images
        // requires changing this value.
        if (paramInt == 2) {
            guideActivity.startButton.setVisibility(View.VISIBLE);
            return;
        }
        guideActivity.startButton.setVisibility(View.GONE);
    }
}
