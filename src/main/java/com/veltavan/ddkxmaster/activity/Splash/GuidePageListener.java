/*
 * Shows the guide's start button only on the page at index 2 and hides it on every other page.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import android.support.v4.view.ViewPager;
import android.view.View;

class  GuidePageListener implements ViewPager.OnPageChangeListener {
    final  GuideActivity guideActivity;

    GuidePageListener( GuideActivity activity) {
        guideActivity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the third and last guide image; other positions get GONE, so the button takes
        // no space there.
        if (position == 2) {
            guideActivity.startButton.setVisibility(View.VISIBLE);
            return;
        }
        guideActivity.startButton.setVisibility(View.GONE);
    }
}
