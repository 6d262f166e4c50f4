/*
 * Robolectric tests in native graphics mode, so draw() fills a real bitmap whose pixels can be
 * read back. The first test feeds hand-made touch events to a PullToRefreshView whose body is a
 * ScrollView and checks that one upward pull loads one more page. The second test draws
 * RatingView, at its default size and at a fixed star width, and samples star pixels. The third
 * test measures ServiceTypesLayout within a width limit.
 */
package com.veltavan.ddkxmaster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltavan.ddkxmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The shared views' rules: a ScrollView body pulled up, the rating's stars, the service-type rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A touch at x 10 and the given y, with down time, event time and meta state all 0.
     */
    private static MotionEvent finger(int action, int y) {
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void aScrollViewBodyPulledUpLoadsTheNextPage() {
        // The cast at index 1 below works only if the constructor has already added one child at
        // index 0.
        PullToRefreshView view = new PullToRefreshView(context);
        view.addView(new ScrollView(context));
        ((ScrollView) view.getChildAt(1)).addView(new View(context));
        // Called by hand because nothing is inflated from XML here.
        view.onFinishInflate();
        view.setTotalCount(25);
        int[] loads = {0};
        view.setOnFooterRefreshListener(v -> loads[0]++);

        // The finger goes down at y 900 and moves up. The first 100 px move is expected to be
        // taken over by the view. It then moves in 100 px steps up to y 0.
        view.onInterceptTouchEvent(finger(MotionEvent.ACTION_DOWN, 900));
        assertTrue(view.onInterceptTouchEvent(finger(MotionEvent.ACTION_MOVE, 800)));
        for (int y = 800; y >= 0; y -= 100) {
            view.onTouchEvent(finger(MotionEvent.ACTION_MOVE, y));
        }
        view.onTouchEvent(finger(MotionEvent.ACTION_UP, 0));
        // One release after the pull gives exactly one footer load, and the page becomes 2.
        assertEquals(1, loads[0]);
        assertEquals(2, view.getPage());
        view.resetFooter();   // as a screen does once the page came
    }

    /** The rating drawn on a bitmap of its measured size. */
    private static Bitmap drawn(RatingView rating, double stars) {
        rating.setStarNumber(stars);
        // Both specs are UNSPECIFIED, so the view chooses its own size. That size then sets the
        // bitmap.
        rating.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        rating.layout(0, 0, rating.getMeasuredWidth(), rating.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(rating.getWidth(), rating.getHeight(), Bitmap.Config.ARGB_8888);
        rating.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void filledStarsAreGoldEvenTheHalfOneAndAtTheirOwnSize() {
        Bitmap stars = drawn(new RatingView(context), 4.5);   // 100 px stars, 20 px apart
        assertEquals(Color.rgb(255, 180, 0), stars.getPixel(50, 50));
        // The fifth star starts at 4 × (100 + 20) = 480 px, so x 520 lies 40 px inside it, in its
        // left half.
        assertEquals(Color.rgb(255, 180, 0), stars.getPixel(520, 50));   // left half of the fifth star

        // With rv_starWidth at 48px, point (24, 24) is the middle of the first star.
        RatingView unscaled = new RatingView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.rv_starWidth, "48px").build());
        assertEquals(Color.rgb(255, 180, 0), drawn(unscaled, 1.0).getPixel(24, 24));
    }

    @Test
    public void serviceTypesFillTheWidthOfferedAtMost() {
        ServiceTypesLayout types = new ServiceTypesLayout(context);
        for (String name : new String[]{"保洁", "搬家", "维修"}) {
            TextView type = new TextView(context);
            type.setText(name);
            types.addView(type);
        }
        // Three short labels would fit in fewer than 480 px, yet the layout is expected to take
        // the whole width offered. Its height equals one child's height, so all three labels sit
        // on one row.
        types.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        assertEquals(480, types.getMeasuredWidth());
        assertEquals(types.getChildAt(0).getMeasuredHeight(), types.getMeasuredHeight());   // one row
    }
}
