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
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Action 1 is ACTION_UP. A release above the top of pop_layout dismisses the popup.
        // Returning true consumes every touch on the content view.
        if (event.getAction() == 1 && y < height) {
            popup.dismiss();
        }
        return true;
    }
}
