/*
 * Custom toggle view drawn as a track with a sliding thumb, either square (shapeType 1) or rounded
 * (any other value). The thumb's left edge in pixels is position, kept between minPosition 2 and
 * maxPosition, and lastPosition records where the thumb came to rest. Touch moves drag the thumb.
 * On release, a ValueAnimator carries it to one end: SlideSwitchCallback updates position and
 * colors on each frame, and SlideSwitchAnimationEndListener commits checked and notifies the
 * listener. The overlay alpha and both text colors are blended from the thumb's fraction of
 * maxPosition.
 */
package com.veltavan.ddkxmaster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import android.animation.ValueAnimator;

import com.veltavan.ddkxmaster.R;

public class SlideSwitch extends View
{
    private static final int DEFAULT_ON_COLOR = Color.parseColor("#4DD965");
    private static final int DEFAULT_THUMB_COLOR = Color.parseColor("#ffa7a7a7");
    private static final int DEFAULT_CHECKED_TEXT_COLOR = Color.parseColor("#ffffffff");
    private static final int DEFAULT_UNCHECKED_TEXT_COLOR = Color.parseColor("#ff999999");
    private int baseColor;
    private int checkedColor;
    private int thumbColor;
    private int leftTextColor;
    private int rightTextColor;
    private int checkedTextColor;
    private int uncheckedTextColor;
    /**
     * 1 draws a square track with a half-width thumb; any other value draws a rounded track with a
     * square thumb of side height - 4.
     */
    private int shapeType;
    private RectF trackRectF;
    private RectF thumbRectF;
    private Rect thumbRect;
    private Rect bounds;
    /**
     * Alpha, from 0 to 255, of the checkedColor layer drawn over the base color: 0 when fully
     * unchecked, 255 when fully checked.
     */
    private int overlayAlpha;
    /**
     * Package-private, like the positions and the listener, so the animator listeners can read and
     * write them.
     */
    boolean checked;
    /**
     * Thumb position where the current drag started; each drag adds its offset to this value. It
     * starts at 2, the minimum.
     */
    int lastPosition = 2;
    int position;
    int maxPosition;
    int minPosition;
    /**
     * Raw screen X at ACTION_DOWN, so the drag offset does not depend on where the view sits.
     */
    private int touchDownX;
    private int touchX;
    private int dragOffset = 0;
    /**
     * When false, touches go to View's default handling, and the thumb can be neither dragged nor
     * tapped.
     */
    private boolean slideable = true;
    SlideSwitchListener listener = null;
    private Paint paint = new Paint();

    public SlideSwitch(Context context)
    {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        // A positive resource id is a color reference and is resolved through Resources. Otherwise
        // the inline color or the default is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.slideswitch);
        int colorResId = ta.getResourceId(R.styleable.slideswitch_ss_baseColor, 0);
        baseColor = colorResId > 0 ? ta.getResources().getColor(colorResId) : ta.getColor(R.styleable.slideswitch_ss_baseColor, Color.LTGRAY);
        colorResId = ta.getResourceId(R.styleable.slideswitch_ss_checkedColor, 0);
        checkedColor = colorResId > 0 ? ta.getResources().getColor(colorResId) : ta.getColor(R.styleable.slideswitch_ss_checkedColor, DEFAULT_ON_COLOR);
        colorResId = ta.getResourceId(R.styleable.slideswitch_ss_thumbColor, 0);
        thumbColor = colorResId > 0 ? ta.getResources().getColor(colorResId) : ta.getColor(R.styleable.slideswitch_ss_thumbColor, DEFAULT_THUMB_COLOR);
        colorResId = ta.getResourceId(R.styleable.slideswitch_ss_checkedTextColor, 0);
        checkedTextColor = colorResId > 0 ? ta.getResources().getColor(colorResId) : ta.getColor(R.styleable.slideswitch_ss_checkedTextColor, DEFAULT_CHECKED_TEXT_COLOR);
        colorResId = ta.getResourceId(R.styleable.slideswitch_ss_uncheckedTextColor, 0);
        uncheckedTextColor = colorResId > 0 ? ta.getResources().getColor(colorResId) : ta.getColor(R.styleable.slideswitch_ss_uncheckedTextColor, DEFAULT_UNCHECKED_TEXT_COLOR);
        ta.getResourceId(R.styleable.slideswitch_ss_leftText, 0);
        ta.getResourceId(R.styleable.slideswitch_ss_rightText, 0);
        // isOpen sets the initial state. When unchecked, the left text takes the checked text
        // color, which matches updateColors at percentage 0.
        checked = ta.getBoolean(R.styleable.slideswitch_ss_isOpen, false);
        if (!checked)
        {
            leftTextColor = checkedTextColor;
            rightTextColor = uncheckedTextColor;
        }
        else
        {
            leftTextColor = uncheckedTextColor;
            rightTextColor = checkedTextColor;
        }
        shapeType = ta.getInt(R.styleable.slideswitch_ss_shape, 1);
        // Recycling must come after every attribute read.
        ta.recycle();
    }

    /**
     * Maps a fraction from 0 to 1 of the thumb's travel to the overlay alpha and linearly swaps
     * the two text colors. At 0 the left text uses checkedTextColor and the right uses
     * uncheckedTextColor; at 1 they are exchanged. Example: checked red 255, unchecked red 153 and
     * percentage 0.5 give dr 102 and fraction 51, so both texts get red 204. Color.rgb makes the
     * results fully opaque.
     */
    void updateColors(float percentage)
    {
        overlayAlpha = (int)(255.0F * percentage);
        int dr = Color.red(checkedTextColor) - Color.red(uncheckedTextColor);
        int dg = Color.green(checkedTextColor) - Color.green(uncheckedTextColor);
        int db = Color.blue(checkedTextColor) - Color.blue(uncheckedTextColor);
        int fraction_r = (int)((float)dr * percentage);
        int fraction_g = (int)((float)dg * percentage);
        int fraction_b = (int)((float)db * percentage);
        leftTextColor = Color.rgb(Color.red(checkedTextColor) - fraction_r, Color.green(checkedTextColor) - fraction_g, Color.blue(checkedTextColor) - fraction_b);
        rightTextColor = Color.rgb(Color.red(uncheckedTextColor) + fraction_r, Color.green(uncheckedTextColor) + fraction_g, Color.blue(uncheckedTextColor) + fraction_b);
    }

    /**
     * invalidate may only be called on the UI thread, so other threads use postInvalidate, which
     * schedules the redraw there.
     */
    final void postRedraw()
    {
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            invalidate();
        }
        else
        {
            postInvalidate();
        }
    }

    /**
     * Rebuilds the geometry from the measured size and snaps the thumb to the end that matches
     * checked, discarding any drag or animation position. In shape 1 the thumb is half the width,
     * so width 200 gives maxPosition 100. Otherwise a thumb of side height - 4 gives maxPosition =
     * width - thumb - 2: width 200 and height 60 give 200 - 56 - 2 = 142, leaving a 2-pixel margin
     * at each end.
     */
    public void computeLayout()
    {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        trackRectF = new RectF();
        thumbRectF = new RectF();
        thumbRect = new Rect();
        bounds = new Rect(0, 0, width, height);
        minPosition = 2;
        if (shapeType == 1)
        {
            maxPosition = width / 2;
        }
        else
        {
            int thumbSize = height - 4;
            maxPosition = width - thumbSize - 2;
        }

        if (checked)
        {
            position = maxPosition;
            overlayAlpha = 255;
        }
        else
        {
            position = 2;
            overlayAlpha = 0;
        }

        lastPosition = position;
    }

    /**
     * Animates position from its current value to maxPosition or minPosition over 500 ms. Each
     * frame goes through SlideSwitchCallback. checked and lastPosition change only when
     * SlideSwitchAnimationEndListener runs at the end.
     */
    public void animateToChecked(boolean check)
    {
        ValueAnimator animator = ValueAnimator.ofInt(position, check ? maxPosition : minPosition);
        animator.setDuration(500L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addUpdateListener(new SlideSwitchCallback(this));
        animator.addListener(new SlideSwitchAnimationEndListener(this, check));
    }

    public boolean isChecked()
    {
        return checked;
    }

    /**
     * Draws the base color, then the checked color at overlayAlpha over it so the track fades
     * between the two, then the thumb at position. The rects and bounds it uses are created by
     * computeLayout, which must have run first.
     */
    protected void onDraw(Canvas canvas)
    {
        if (shapeType == 1)
        {
            paint.setColor(baseColor);
            canvas.drawRect(bounds, paint);
            paint.setColor(checkedColor);
            // setColor also replaces the alpha, so setAlpha has to follow it.
            paint.setAlpha(overlayAlpha);
            canvas.drawRect(bounds, paint);
            thumbRect.set(position, 2, position + getMeasuredWidth() / 2 - 2, getMeasuredHeight() - 2);
            paint.setColor(thumbColor);
            canvas.drawRect(thumbRect, paint);
        }
        else
        {
            // Corner radius is half the height minus the 2-pixel margin; height 60 gives 28.
            int roundRadius = bounds.height() / 2 - 2;
            paint.setColor(baseColor);
            trackRectF.set(bounds);
            canvas.drawRoundRect(trackRectF, roundRadius, roundRadius, paint);
            paint.setColor(checkedColor);
            paint.setAlpha(overlayAlpha);
            canvas.drawRoundRect(trackRectF, roundRadius, roundRadius, paint);
            // Square thumb of side height - 4, inset 2 pixels from the top and bottom.
            thumbRect.set(position, 2, position + bounds.height() - 4, bounds.height() - 2);
            thumbRectF.set(thumbRect);
            paint.setColor(thumbColor);
            canvas.drawRoundRect(thumbRectF, roundRadius, roundRadius, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(leftTextColor);
        paint.setTextSize(bounds.height() / 2);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        int temp = (bounds.height() - 4) / 2;
        int left_x = temp;
        // Baseline that centers text vertically: half the height minus the midpoint of the font's
        // top and bottom offsets.
        int base_line = bounds.height() / 2 - (fmi.bottom + fmi.top) / 2;
        paint.setColor(rightTextColor);
        paint.setTextSize(bounds.height() / 2);
        int right_x = bounds.width() - temp;
        temp = bounds.height() / 2 - (fmi.bottom + fmi.top) / 2;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry depends on the measured size, and onDraw needs the rects built here, so layout
        // runs on every measure. This also snaps the thumb back to the end that matches checked.
        computeLayout();
    }

    /**
     * Unwraps the Bundle built by onSaveInstanceState, restoring checked and passing the inner
     * View state to super. Any other state type is passed through unchanged.
     */
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle)
        {
            Bundle bundle = (Bundle)state;
            checked = bundle.getBoolean("isOpen");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    protected Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        Parcelable instanceState = super.onSaveInstanceState();
        bundle.putParcelable("instanceState", instanceState);
        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putBoolean("isOpen", checked);
        return bundle;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true while slideable claims the whole gesture, so MOVE and UP events keep
        // arriving.
        boolean result = true;
        if (!slideable)
        {
            result = super.onTouchEvent(event);
        }
        else
        {
            switch (MotionEventCompat.getActionMasked(event))
            {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int)event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = (int)event.getRawX();
                    // The offset is measured from the DOWN point, added to lastPosition and
                    // clamped. Example: lastPosition 2, a drag of +50 and maxPosition 142 give 52,
                    // and percent 52/142 ≈ 0.37.
                    dragOffset = touchX - touchDownX;
                    int dest = lastPosition + dragOffset;
                    if (dest > maxPosition)
                    {
                        dest = maxPosition;
                    }
                    if (dest < minPosition)
                    {
                        dest = minPosition;
                    }
                    if (dest < minPosition || dest > maxPosition)
                    {
                        break;
                    }
                    position = dest;
                    float percent = (float)position / maxPosition;
                    Log.i("moveToDest", "step" + percent);
                    updateColors(percent);
                    postRedraw();
                    break;
                case MotionEvent.ACTION_UP:
                    int delta = (int)(event.getRawX() - touchDownX);
                    // The release point becomes the new base, and a position past half of
                    // maxPosition counts as checked. With maxPosition 142, a release at 80 is past
                    // 71 and animates to checked.
                    lastPosition = position;
                    boolean check = lastPosition > maxPosition / 2;

                    // a tap without dragging toggles the state
                    if (Math.abs(delta) < 3)
                    {
                        // After a tap the thumb is still resting at one end, so inverting the
                        // half-way test sends it to the other end.
                        check = !check;
                    }
                    animateToChecked(check);
                    break;
            }
        }

        return result;
    }

    /**
     * Jumps straight to the new state without animation: computeLayout snaps position and
     * overlayAlpha to the matching end, then the view redraws and the listener is notified, even
     * when the value is unchanged.
     */
    public void setChecked(boolean checked)
    {
        this.checked = checked;
        computeLayout();
        postRedraw();
        if (listener != null)
        {
            listener.onCheckedChanged(checked);
        }
    }

    public void setOnCheckedChangeListener(SlideSwitchListener cl)
    {
        listener = cl;
    }

    /**
     * Takes effect on the next computeLayout and draw; this method triggers neither.
     */
    public void setShapeType(int type)
    {
        shapeType = type;
    }

    public void setSlideable(boolean slideable)
    {
        this.slideable = slideable;
    }

    public static interface SlideSwitchListener
    {
        public abstract void onCheckedChanged(boolean checked);
    }
}
