/*
 * Toggles MyNoticeActivity's edit mode from the title's right text. It switches the label, shows
 * or hides the operate view, rebinds the current page and passes the new mode to the item-check
 * listener.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.view.View;

import com.veltavan.ddkxmaster.R;

class MyNoticeTitleClickListener implements View.OnClickListener {
    final MyNoticeActivity activity;

    MyNoticeTitleClickListener(MyNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {

        activity.editMode = !activity.editMode;
        activity.titleRightText.setText(activity.editMode ? R.string.title_right_cancel : R.string.title_right_edit);
        if (activity.editMode)
        {
            activity.operateView.setVisibility(View.VISIBLE);
        }else{
            activity.operateView.setVisibility(View.GONE);
            // Leaving edit mode also clears the all-selected flag and restores its label, so the
            // next edit session starts unselected.
            activity.allSelected = false;
            activity.selectAllText.setText("全选");
        }
        activity.bindPage(activity.viewPager.getCurrentItem());

        if (activity.itemCheckListener != null)
        {
            activity.itemCheckListener.onItemChecked(activity.editMode);
        }


    }
}
