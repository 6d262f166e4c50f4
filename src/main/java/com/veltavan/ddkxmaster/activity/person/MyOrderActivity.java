/*
 * Order screen that puts an OrderPagerAdapter into the pager and styles the tab strip bound to it.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.view.PagerSlidingTabStrip;

import adapter.OrderPagerAdapter;

public class MyOrderActivity extends BaseActivity {

    ViewPager viewPager;

    PagerSlidingTabStrip tabStrip;

    void initViews() {
        setLeftTitle(0, R.drawable.ic_back);
        setCenterTitleText("我的订单");
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // Keeps up to two pages on each side of the current one attached instead of the default of
        // one.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.order_action_text_size));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicatorHeight));
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.app_maincolor));
        tabStrip.setViewPager(viewPager);
    }
}
