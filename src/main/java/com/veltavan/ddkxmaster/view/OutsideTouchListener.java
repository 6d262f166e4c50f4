package com.veltavan.ddkxmaster.view;

import android.view.MotionEvent;
import android.view.View;

import com.veltavan.ddkxmaster.R;

class OutsideTouchListener implements View.OnTouchListener {
    final AvatarPopupWindow popup;

    OutsideTouchListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int panelTop = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // A release above the top of pop_layout dismisses the popup.
        // Returning true consumes every touch on the content view.
        if (event.getAction() == MotionEvent.ACTION_UP && y < panelTop) {
            popup.dismiss();
        }
        return true;
    }
}
