/*
 * Profile screen that shows the worker's nickname, star rating, completed order count and avatar
 * from prefs. Its rows open the profile-edit, order, message, advice and settings screens.
 * initViews fills the text and builds the avatar display options. onResume refreshes the nickname
 * and loads the avatar, so it relies on initViews having built avatarOptions first.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.view.RatingView;

public class PersonActivity extends BaseActivity {

    LinearLayout updateLayout;

    TextView nicknameText;

    TextView orderCountText;

    ImageView avatarImage;

    RatingView starRating;

    DisplayImageOptions avatarOptions;

    void initViews() {

        setCenterTitle(R.string.app_me);

        setLeftTitle(0, R.drawable.ic_back);

        nicknameText.setText(prefs.getString("nickname", "师傅"));

        // The grade is stored as text and parsed, e.g. "4.5" gives 4.5 stars; a missing key parses
        // the default "0".
        starRating.setStarNumber(Double.parseDouble(prefs.getString("belreriaGrade", "0")));

        // E.g. a stored count of "12" shows 完成12单.
        orderCountText.setText("完成" + prefs.getString("workerOrderCount", "0") + "单");

        // Every image state falls back to the default avatar, and RGB_565 uses two bytes per pixel
        // against four for ARGB_8888.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_defaultavatar)
                .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                .showImageOnFail(R.drawable.ic_defaultavatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.person_update_ll:
                goTo(PesronDataActivity_.class, new Bundle[0]);
                break;
            case R.id.person_order:
                goTo(MyOrderActivity_.class, new Bundle[0]);
                break;
            case R.id.person_inform:
                goTo(MyNoticeActivity_.class, new Bundle[0]);
                break;
            case R.id.person_aboutus:
                goTo(AdviceActivity_.class, new Bundle[0]);
                break;
            case R.id.person_setting:
                goTo(PersonSettingActivity_.class, new Bundle[0]);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so changes made in the profile-edit screen appear on return.
        nicknameText.setText(prefs.getString("nickname", "师傅"));

        ImageLoader.getInstance().displayImage(prefs.getString("picUrl", ""), avatarImage, avatarOptions);
    }
}
