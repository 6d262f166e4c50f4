/*
 * Serves the guide activity's prebuilt ImageViews to the ViewPager, one page per guide image.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity guideActivity;

    GuidePagerAdapter(GuideActivity activity) {
        guideActivity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(guideActivity.pages.get(position));
    }

    @Override
    public int getCount() {
        // Based on guideImages rather than pages; the two match because initPages adds one view
        // per image.
        return guideActivity.guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cached view is added as is, and the same view is returned as the page key.
        container.addView(guideActivity.pages.get(position));
        return guideActivity.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so an identity check is enough.
        return view == object;
    }
}
