/*
 * Profile screen where the user edits the nickname and replaces the avatar. A new avatar comes
 * from a gallery pick or a camera shot, and each goes through ImageCropper. The cropped bitmap is
 * shown and saved, and its path is kept in avatarPath. Saving posts the id and the nickname, adds
 * the image file as "pic" when a new avatar exists, and uses a different callback for each case.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.HttpHelper.RequestBuilder;
import com.veltavan.ddkxmaster.view.AvatarPopupWindow;
import com.veltavan.ddkxmaster.view.CircleImageView;

import java.io.File;
import java.util.HashMap;

import app.core.BitmapSaver;
import util.ImageCropper;

public class PesronDataActivity extends BaseActivity
{

    /**
     * Base name of the camera photo; onActivityResult looks for it under DCIM/Camera on external
     * storage.
     */
    String pictureName;

    public PesronDataActivity()
    {
        imageFile = null;
        avatarPath = null;
        picUrl = null;
        popupClickListener = new PhotoSourceClickListener(this);
    }

    /**
     * Reads the cropped image from the "data" extra, shows it in headImage and saves it, and
     * avatarPath then holds the saved file's path.
     */
    private void handleCropResult(Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if(intent.getExtras() != null)
        {
            Bitmap bitmap = bundle.getParcelable("data");
            headImage.setImageBitmap(bitmap);
            avatarPath = BitmapSaver.saveBitmap(bitmap);
        }
    }

    private void showAvatarPopup()
    {
        avatarPopup = new AvatarPopupWindow(this, popupClickListener);
        avatarPopup.showAtLocation(locationAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void submitProfile()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("cmd", "appuserService.updateAppuserInfo");
        hashmap.put("id", prefs.getString("id", ""));
        // The nickname is sent as typed, while onViewClick compares it trimmed.
        hashmap.put("nickname", nicknameEdit.getText().toString());
        if(avatarPath != null)
            imageFile = new File(avatarPath);
        else
            imageFile = null;
        RequestBuilder request = (new RequestBuilder()).url("http://api.example/app-api/centerHandler").params(hashmap);
        // Without a new avatar only the form fields are sent and ProfileSaveCallback gets the
        // reply. Otherwise the file is attached as "pic" and ProfileUpdateCallback handles it.
        if(imageFile == null)
        {
            request.execute(new ProfileSaveCallback(this), this);
            return;
        } else
        {
            request.file(new Pair<String, File>("pic", imageFile)).execute(new ProfileUpdateCallback(this), this);
        }
    }

    void initViews()
    {
        setLeftTitle(0, R.drawable.ic_back);
        setCenterTitleText("\u4E2A\u4EBA\u4FE1\u606F");
        picUrl = prefs.getString("picUrl", "");
        accountView.setText(prefs.getString("account", ""));
        nicknameEdit.setText(prefs.getString("nickname", ""));
        // Loading, an empty URL and a failed load all show the default avatar; the image is cached
        // in memory and on disk and decoded as RGB_565.
        DisplayImageOptions options = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.ic_defaultavatar).showImageForEmptyUri(R.drawable.ic_defaultavatar).showImageOnFail(R.drawable.ic_defaultavatar).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(picUrl, headImage, options);
    }

    void onViewClick(View view)
    {
        if(view.getId() == R.id.data_uploadhead)
            showAvatarPopup();
        else
        if(view.getId() == R.id.data_save)
            if(avatarPath == null && nicknameEdit.getText().toString().trim().equals(prefs.getString("nickname", "")))
                showToastText("\u672A\u4F5C\u51FA\u4EFB\u4F55\u4FEE\u6539");
            else
                submitProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        switch(requestCode)
        {
        // Request code 1 expects a content Uri in the result data. It is cropped without checking
        // resultCode, and a null intent does nothing.
        case 1:
            if(intent != null)
            {
                Uri uri = intent.getData();
                ImageCropper.crop(this, uri);
            }
            break;
        // Request code 2 needs RESULT_OK; the photo is then read back from the DCIM/Camera path
        // built with pictureName, not from the result intent.
        case 2:
            if(resultCode != RESULT_OK)
                break;
            Uri uri1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + pictureName + ".jpg"));
            ImageCropper.crop(this, uri1);
            break;
        // The crop result needs a non-null intent, because handleCropResult reads its extras.
        case ImageCropper.REQUEST_CROP:
            if(intent != null)
                handleCropResult(intent);
            break;
        default:
            break;
        }
        // The parent's onActivityResult still runs for every request code.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    LinearLayout locationAnchor;
    TextView accountView;
    EditText nicknameEdit;
        CircleImageView headImage;
        private File imageFile;
        private String avatarPath;
        private String picUrl;
        AvatarPopupWindow avatarPopup;
        private android.view.View.OnClickListener popupClickListener;
        LinearLayout uploadHeadLayout;
        TextView saveView;
    
}
