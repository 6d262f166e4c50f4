/*
 * Handles the buttons of the avatar popup. After closing the popup it either starts the camera to
 * write a new JPEG or opens the gallery picker for images, each with its own request code.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.veltavan.ddkxmaster.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.BitmapSaver;

class PhotoSourceClickListener implements View.OnClickListener {
    final PesronDataActivity activity;

    PhotoSourceClickListener(PesronDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.avatarPopup.dismiss();
        Intent dataPickIntent;
        SimpleDateFormat sdf;
        Date date;
        Intent takePhotoIntent;
        // Any view other than the two photo buttons only closes the popup.
        switch(v.getId()) {
            case R.id.btn_take_photo:
                this.activity.avatarPopup.dismiss();
                date = new Date(System.currentTimeMillis());
                // The quoted IMG is literal text, so names are IMG_ followed by fourteen timestamp
                // digits.
                sdf = new SimpleDateFormat("\'IMG\'_yyyyMMddHHmmss");
                this.activity.pictureName = sdf.format(date);
                BitmapSaver.createCameraDir();
                takePhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra tells the camera app where to save the full image:
                // DCIM/Camera under external storage, named pictureName plus ".jpg".
                takePhotoIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera", this.activity.pictureName + ".jpg")));
                // Request code 2 marks the camera result; the gallery pick below uses 1.
                this.activity.startActivityForResult(takePhotoIntent, 2);
                break;
            case R.id.btn_pick_photo:
                this.activity.avatarPopup.dismiss();
                dataPickIntent = new Intent("android.intent.action.PICK", (Uri)null);
                dataPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                this.activity.startActivityForResult(dataPickIntent, 1);
        }

    }
}
