/*
 * Holds the state for the first-run guide: one full-screen image page per drawable in a ViewPager,
 * with a start button that opens login.
 */
package com.veltavan.ddkxmaster.activity.Splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.activity.login.LoginActivity_;
import com.veltavan.ddkxmaster.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * The page count and the adapter's getCount both come from this array, and GuidePageListener
     * treats index 2 as the last page, so that listener depends on the array holding exactly three
     * drawables.
     */
    int[] guideImages = new int[]{R.drawable.guide_1,
            R.drawable.guide_2, R.drawable.guide_3};
    List<ImageView> pages;
    ViewPager viewPager;
    Button startButton;

    /**
     * finish() removes the guide, so Back from login does not return to it.
     */
    void goToLogin(View view) {
        goTo(LoginActivity_.class);
        finish();
    }

    /**
     * Needs viewPager to be bound already; it is called from onViewChanged after the lookup. The
     * pages are built up front and reused by GuidePagerAdapter.
     */
    void initPages() {
        pages = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(guideImages[i]);
            pages.add(view);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidePageListener(this));
    }

}
