/*
 * Switches the strip's pager to this tab's fixed position, captured at construction, when the tab
 * is clicked.
 */
package com.veltavan.ddkxmaster.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }
}
