/*
 * Keeps the tab strip's indicator in step with a ViewPager. Scroll and select callbacks write the
 * page and the fraction scrolled into the strip's fields and redraw it. Each callback, including
 * the scroll-state one, is then passed on to the strip's delegatePageListener when one is set.
 */
package com.veltavan.ddkxmaster.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the strip's indicator with the pager and hands every event on to the strip's own
 * listener.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // The offset is the fraction of the way from position to the next page, for example 0.5
        // when halfway, so the redraw places the indicator between two tabs.
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        strip.currentPosition = position;
        // A selection ends any partial scroll, so the offset goes back to zero before the tab
        // styles are redone.
        strip.currentPositionOffset = 0f;
        strip.updateTabStyles();
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
