package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system crop screen for a picked or taken photo; the square result comes back to
 * onActivityResult under request code 3 as the "data" bitmap.
 */
public class ImageCropper {
    public static final int REQUEST_CROP = 3;

    public static void crop(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
