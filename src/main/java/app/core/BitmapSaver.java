/*
 * Writes bitmaps as JPEG files to the root of external storage and creates directories there.
 * saveBitmap names each file after the current time in milliseconds and returns its absolute path,
 * or null if the file could not be opened. photoDir names a folder under the storage root, but
 * saveBitmap does not use it.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class BitmapSaver {
    public static String photoDir = Environment.getExternalStorageDirectory()+"/Photo_LJ/";

    /**
     * Creates savePath and any missing parents first. The returned File only names the target;
     * nothing is written to it.
     */
    public static File getOrCreateFile(String savePath, String fileName){
        File dir = new File(savePath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    // 保存Bitmap到外部存储根目录
    public synchronized static String saveBitmap(Bitmap b) {
        // A save at time 12345 ms produces the name "12345.jpg".
        String photoName =new Date().getTime() +  ".jpg";
        File photo = new File(Environment.getExternalStorageDirectory(), photoName);
        // An existing file can only be here when an earlier save used the same millisecond.
        if (photo.exists()) {
            photo.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photo);
            // JPEG quality is 90 on the 0 to 100 scale. The result of compress is not checked, so
            // the path is returned even when encoding does not succeed.
            b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing was written, so no path is given.
            return null;
        } finally {
            // Runs on both the success path and the null-return path. A failure during flush or
            // close is only printed, and the path is still returned.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photo.getAbsolutePath();
    }


    public static void createCameraDir() {
        // Does nothing unless external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String cameraPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
            File cameraDir = new File(cameraPath);
            if (!cameraDir.exists()) {
                cameraDir.mkdirs();
            }
        }
    }
}
