/*
 * Keeps MyNoticeActivity's edit state consistent with the pager. Selecting a page first leaves
 * edit mode if it is on: the title text, operate view, all-selected flag and its label are reset
 * and the item-check listener is told. It then rebinds the activity to the new position; scroll
 * callbacks do nothing.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltavan.ddkxmaster.R;

class MyNoticePageChangeListener implements ViewPager.OnPageChangeListener {
    final MyNoticeActivity activity;

    MyNoticePageChangeListener(MyNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


        // switching pages leaves edit mode
        if (activity.editMode)
        {
            activity.editMode = false;
            activity.titleRightText.setText(R.string.title_right_edit);
            activity.operateView.setVisibility(View.GONE);
            activity.allSelected = false;
            activity.selectAllText.setText("全选");
            // The listener may be unset; when present it receives editMode, which is false by this
            // point.
            if (activity.itemCheckListener != null)
            {
                activity.itemCheckListener.onItemChecked(activity.editMode);
            }
        }
        // Runs whether or not edit mode was on, so every page change rebinds.
        activity.bindPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
