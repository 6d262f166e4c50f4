/*
 * A flow layout that places children left to right and starts a new row when the next child would
 * cross the right padding. onMeasure and onLayout walk the visible children the same way, so their
 * row breaks match. onMeasure adds up the row heights, while onLayout places each child and gives
 * it a ServiceTypeClickListener carrying its index. uncheckAll casts every child to
 * ServiceTypeButton, so it needs all children to be of that type.
 */
package com.veltavan.ddkxmaster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.veltavan.ddkxmaster.R;

public class ServiceTypesLayout extends ViewGroup {
  private int horizontalSpacing;
  private int verticalSpacing;
  public OnServiceTypeClickListener onItemClickListener;

  public ServiceTypesLayout(Context context) {
    super(context);
    
  }

  public ServiceTypesLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a= context.obtainStyledAttributes(attrs,R.styleable.ServiceTypesLayout );
    try{
    	// Defaults to 15 px when the attribute is missing; the one-argument constructor leaves
    	// both spacings at 0.
    	horizontalSpacing=a.getDimensionPixelSize(R.styleable.ServiceTypesLayout_stl_horizontalSpacing, 15);
    	verticalSpacing=a.getDimensionPixelSize(R.styleable.ServiceTypesLayout_stl_verticalSpacing,15);
    	
    }finally{
    	a.recycle();
    }
  }

  public void uncheckAll() {
    int cnt = getChildCount();
    for (int i = 0; i < cnt; i++) {
      ServiceTypeButton button = (ServiceTypeButton) getChildAt(i);
      button.setChecked(false);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int width = r - l;

    int xpos = getPaddingLeft();
    int ypos = getPaddingTop();
    int childHeightMax = 0;

    final int paddingRight = getPaddingRight();

    final int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);

      if (child.getVisibility() == View.GONE) {
        continue;
      }

      // A new listener is set on every layout pass. i also counts GONE children, so each position
      // equals the child's index.
      child.setOnClickListener(new ServiceTypeClickListener(this,child,i));

      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();

      childHeightMax = Math.max(childHeight, childHeightMax);

      // For example, with width 300, no padding, 120 px children and spacing 15, the second child
      // sits at x 135. The third would end at 390, past 300, so it starts a new row at x 0.
      if (xpos + childWidth + paddingRight > width) {
        xpos = getPaddingLeft();
        // The row drops by the tallest height seen so far plus verticalSpacing. That maximum
        // already includes the wrapping child, and it then restarts from that child's height.
        ypos += childHeightMax + verticalSpacing;
        childHeightMax = childHeight;
      }

      child.layout(xpos, ypos, xpos + childWidth, ypos + childHeight);
      xpos += childWidth + horizontalSpacing;
    }
  }

  @Override
  protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
    // The rows fill the width the parent offers, under EXACTLY and AT_MOST alike.
    final int availableWidth = MeasureSpec.getSize(wMeasureSpec);

    int xpos = getPaddingLeft();
    int ypos = getPaddingTop();
    int childHeightMax = 0;

    final int paddingRight = getPaddingRight();
    final int paddingBottom = getPaddingBottom();

    final int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      // Measure child view.
      measureChild(child, wMeasureSpec, hMeasureSpec);

      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();

      childHeightMax = Math.max(childHeight, childHeightMax);

      if (xpos + childWidth + paddingRight > availableWidth) {
        xpos = getPaddingLeft();
        ypos += childHeightMax + verticalSpacing;
        childHeightMax = childHeight;
        // the wrapped child starts the new row, as in onLayout
        xpos += childWidth + horizontalSpacing;
      } else {
        xpos += childWidth + horizontalSpacing;
      }
    }
    // The last row's height is never added inside the loop, so it is added here. resolveSize caps
    // the total at an AT_MOST limit or replaces it under EXACTLY.
    int requiredHeight = childHeightMax + ypos + paddingBottom;
    int measuredHeight = resolveSize(requiredHeight, hMeasureSpec);

    setMeasuredDimension(availableWidth, measuredHeight);
  }

  public void setHorizontalSpacing(int horizontalSpacing) {
    this.horizontalSpacing = horizontalSpacing;
  }

  public void setOnItemClickListener(OnServiceTypeClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setVerticalSpacing(int verticalSpacing) {
    this.verticalSpacing = verticalSpacing;
  }
  public interface OnServiceTypeClickListener{
	  void onItemClick(View view,int position);
  }
}
