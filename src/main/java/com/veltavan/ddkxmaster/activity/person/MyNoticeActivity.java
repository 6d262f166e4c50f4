/*
 * Message screen with two tabs whose fragments come from NoticePagerAdapter. The activity holds
 * item-check, select-all and delete callbacks that point at whichever fragment bindPage last
 * registered, and routes the select-all and delete buttons to them. The right title text shows
 * edit or cancel according to editMode; its clicks and page changes go to separate listener
 * classes.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.view.PagerSlidingTabStrip;

import adapter.NoticePagerAdapter;

public class MyNoticeActivity extends BaseActivity {

    TextView titleRightText;

    ImageView titleRightImage;

    ViewPager viewPager;

    PagerSlidingTabStrip tabStrip;

    LinearLayout operateView;

    TextView selectAllText;

    TextView deleteText;

    private DeleteListener deleteListener;

    private NoticePagerAdapter pagerAdapter;

    private SelectAllListener selectAllListener;
    ItemCheckListener itemCheckListener;


    /**
     * Flipped by each select-all click; bindPage leaves it unchanged when the tab switches.
     */
    boolean allSelected;

    /**
     * Boxed flag read in initViews to pick the right-title label; its initial false shows the edit
     * label.
     */
    Boolean editMode = false;

    void initViews() {

        setLeftTitle(0, R.drawable.ic_back);

        setCenterTitleText("消息");

        titleRightImage.setVisibility(View.GONE);

        titleRightText.setVisibility(View.VISIBLE);

        titleRightText.setText(editMode ? R.string.title_right_cancel : R.string.title_right_edit);

        titleRightText.setOnClickListener(new MyNoticeTitleClickListener(this));

        // The adapter is kept so bindPage can fetch the fragment for a page.
        viewPager.setAdapter(pagerAdapter = new NoticePagerAdapter(getSupportFragmentManager()));

        tabStrip.setOnPageChangeListener(new MyNoticePageChangeListener(this));

        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.order_action_text_size));
        tabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.indicatorHeight));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.app_maincolor));
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setViewPager(viewPager);
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.selectAll:
                allSelected = !allSelected;
                // With no fragment registered, the click still flips allSelected but leaves the
                // label and every fragment untouched.
                if (selectAllListener != null) {
                    if (allSelected) {

                        selectAllText.setText("全部取消");

                    } else {

                        selectAllText.setText("全选");

                    }
                    selectAllListener.onSelectAll(allSelected);
                }
                break;
            case R.id.delete:
                // Unlike select-all, delete is called without a null check, so bindPage must have
                // run before the delete button is used.
                deleteListener.onDelete();
                break;
            default:
                break;
        }
    }


    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemCheckListener(ItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    public interface SelectAllListener {
        void onSelectAll(Boolean selectAll);
    }

    public interface DeleteListener {
        void onDelete();
    }

    public interface ItemCheckListener {
        void onItemChecked(Boolean editMode);
    }

    final void bindPage(int page) {

        // Page 0 registers the order-messages fragment for all three callbacks; any other index
        // registers the platform-messages fragment.
        if (page == 0) {

            OrderMessageFragment orderfragment = pagerAdapter.getOrderFragment();

            setItemCheckListener(orderfragment);
            setSelectAllListener(orderfragment);
            setDeleteListener(orderfragment);

        } else {

            PlatformMessageFragment platformfragment = pagerAdapter.getPlatformFragment();
            setItemCheckListener(platformfragment);
            setSelectAllListener(platformfragment);
            setDeleteListener(platformfragment);

        }

    }

}
