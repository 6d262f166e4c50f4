/*
 * Builds a bottom popup with take-photo, pick-photo and cancel buttons inflated from pop_layout.
 * The caller's click listener handles both photo buttons. Cancel is wired to DismissClickListener,
 * and touches on the content view go to OutsideTouchListener; both dismiss this same popup. The
 * popup fills the width, wraps its content height and takes focus.
 */
package com.veltavan.ddkxmaster.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.veltavan.ddkxmaster.R;

public class AvatarPopupWindow extends PopupWindow
{

    private Button pickPhotoButton;
    private Button takePhotoButton;
    private Button cancelButton;
    /**
     * Package-private so OutsideTouchListener can find the pop_layout panel inside it.
     */
    View contentView;
    private boolean shown = false;

    public AvatarPopupWindow(Activity context, View.OnClickListener listener)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.pop_layout, null);

        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new DismissClickListener(this));
        pickPhotoButton.setOnClickListener(listener);
        takePhotoButton.setOnClickListener(listener);

        setContentView(contentView);

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Translucent black background (ARGB alpha 0xb0) behind the content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }

}
