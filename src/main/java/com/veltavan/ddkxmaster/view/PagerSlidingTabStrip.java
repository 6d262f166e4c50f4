/*
 * Horizontal tab row bound to a ViewPager. setViewPager gives the pager a TabPageChangeListener
 * and builds one equal-width TextView tab per page. onDraw paints an indicator line under the
 * current tab, moving toward the next tab by currentPositionOffset, and draws dividers between
 * tabs. currentPosition and currentPositionOffset are package fields shared with the listeners.
 * notifyDataSetChanged needs pager set first.
 */
package com.veltavan.ddkxmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles, with an indicator line
 * under the current tab and dividers between tabs. It takes the pager's page listener, so others
 * listen through setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    ViewPager pager;
    private LinearLayout tabsContainer;
    /**
     * setViewPager takes the pager's only listener slot, so another page listener is stored here
     * instead.
     */
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition;
    /**
     * onDraw reads this as the fraction of the way from currentPosition toward the next tab.
     */
    float currentPositionOffset;
    /**
     * Pixels, applied with COMPLEX_UNIT_PX, so 15 means 15 px rather than 15 sp.
     */
    private int textSize = 15;
    private int indicatorHeight = 6;
    /**
     * indicatorColor also colours the current tab's text.
     */
    private int indicatorColor = 0xFFFF6600;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so the weighted tabs share the full
        // width.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; without this the indicator and dividers
        // would not appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener already on the pager.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // The pager must already have an adapter, or this call fails.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Moves the indicator's start to the pager's current page; currentPositionOffset is left
        // as it was.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The highlight follows the pager's current item, not currentPosition.
            tab.setTextColor(i == pager.getCurrentItem() ? indicatorColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before any tabs exist.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // 滑动时指示线移向下一个标签
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // A linear blend of the two tabs' edges. Tabs at 0–200 and 200–400 with offset 0.25
            // give a line from 50 to 250.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        paint.setColor(indicatorColor);
        // The line sits at the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // One divider per gap, at each tab's right edge except the last, spanning the middle
            // half of the height. Integer division means a height of 50 gives a span from 12 to
            // 37.
            canvas.drawLine(tab.getRight(), height / 4, tab.getRight(), height * 3 / 4, paint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        // Without a pager there are no tabs to restyle; notifyDataSetChanged applies the size when
        // it builds them.
        if (pager != null) {
            updateTabStyles();
        }
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        // Only a redraw is needed, since the line is painted in onDraw.
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        if (pager != null) {
            updateTabStyles();
        }
        // Redraws the line. The tab text is recoloured only once a pager is set.
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }
}
