package com.veltavan.ddkxmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The falling ball of the loading view; reset() puts it back at the top for the next fall.
 */
public class LoadingIndicator extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingIndicator(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    public void reset() {
        setTranslationY(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
