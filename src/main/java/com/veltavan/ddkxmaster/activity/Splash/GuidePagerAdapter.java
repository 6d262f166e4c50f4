package com.veltavan.ddkxmaster.activity.Splash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the prebuilt ImageViews from GuideActivity.pages. Each position maps to the same view
 * object every time.
 */
class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity guideActivity;

    GuidePagerAdapter(GuideActivity paramGuideActivity) {
        guideActivity = paramGuideActivity;
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        // Only detaches the view; it stays in pages for reuse.
        paramViewGroup.removeView(guideActivity.pages.get(paramInt));
    }

    @Override
    public int getCount() {
        // Count follows guideImages, which matches pages because pages is built from it.
        return guideActivity.guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        paramViewGroup.addView(guideActivity.pages.get(paramInt));
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return guideActivity.pages.get(paramInt);
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}
