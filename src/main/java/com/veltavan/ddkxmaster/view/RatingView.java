/*
 * Draws a row of star bitmaps: filledStars gold stars, then an optional half star, then gray stars
 * up to maxStars. Star width, spacing and count come from XML attributes. Both bitmaps are scaled
 * once in the constructor to a starWidth square. setStarNumber turns a double into these counts
 * and requests a redraw.
 */
package com.veltavan.ddkxmaster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.veltavan.ddkxmaster.R;

public class RatingView extends View {
	private Paint paint,bitmapPaint;
	private Bitmap goldStarBitmap,grayStarBitmap;
	/**
	 * Values in pixels; these defaults apply when the XML attributes are absent.
	 */
	private int spacing=20;
	private int maxStars=5;
	private int filledStars=0;
	private int emptyStars=maxStars;
	private int hasHalfStar=0;//0表示没有半颗，1表示半颗
	private float starWidth=100;
	private float scaleX,scaleY;
	private Matrix scaleMatrix;
    /*
	 * 初始化方法
	 *  设置画笔，资源加载，星星bitmap重绘
	 * */
	public RatingView(Context context) {
		this(context, null);
	}

	public RatingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.RatingVIew, defStyle, 0);
		int n = ta.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = ta.getIndex(i);
			switch (attr) {
				case R.styleable.RatingVIew_rv_starSpacing:
					spacing = ta.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							100,getResources().getDisplayMetrics()));
					break;
				case R.styleable.RatingVIew_rv_starWidth:
					starWidth = ta.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							100,getResources().getDisplayMetrics()));
					break;
				case R.styleable.RatingVIew_rv_starCount:
					maxStars = ta.getInt(attr, 4);
					break;
			}
		}
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap gray = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_star_gray);
		Bitmap gold = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_star, op);
		int bitmapWidth = gray.getWidth();
		int bitmapHeight = gray.getHeight();
		// Scales each axis separately to starWidth. For example, a 50×50 source with starWidth 100
		// gets a scale of 2 on both axes.
		scaleX = starWidth / bitmapWidth;
		scaleY =  starWidth / bitmapHeight;
		scaleMatrix = new Matrix();
		scaleMatrix.postScale(scaleX, scaleY);

		grayStarBitmap = Bitmap.createBitmap(gray, 0, 0, bitmapWidth,
				bitmapHeight, scaleMatrix, true);
		goldStarBitmap = Bitmap.createBitmap(gold, 0, 0, bitmapWidth,
				bitmapHeight, scaleMatrix, false);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The scaled copies are kept, and the decoded sources are released; with a scale of 1 the
		// copy is the source itself, which stays.
		if (gray != grayStarBitmap) gray.recycle();
		if (gold != goldStarBitmap) gold.recycle();
		ta.recycle();
	}
    /*
	 * 绘制实心星星的方法
	 *  在给定区域内，绘制filledStars个图片
	 *  */
	private void drawFilledStars(Canvas canvas) {
		// Star i is drawn at x = i*(starWidth+spacing). With starWidth 100 and spacing 20, the
		// stars sit at 0, 120 and 240.
		canvas.save();
		for (int i = 0; i < filledStars; i++) {
			canvas.drawBitmap(goldStarBitmap, starWidth * i + spacing * i,
					0, bitmapPaint);
		}
		canvas.restore();
	}
	    /*
	 * 绘制空心星星的方法
	 *  在给定区域内，绘制分数余下的空心星星。
	 *  */
	private void drawEmptyStars(Canvas canvas) {
		canvas.save();
		// Empty stars start after the filled stars and the half star. A rating of 3.5 out of 5
		// leaves one gray star at x = 4*120 = 480.
		emptyStars=maxStars-filledStars-hasHalfStar;
		if(emptyStars>0){
			for (int i = 0; i < emptyStars; i++) {
				canvas.drawBitmap(grayStarBitmap, starWidth * i + spacing * i+filledStars*(starWidth+spacing)+hasHalfStar*(starWidth+spacing),
						0, paint);
			}
		}
		
		canvas.restore();
	}
	/*
	 * 绘制半颗星星
	 *  在最后一颗实心星星后面，绘制小数点后第一位表示的半颗小星星的方法
	 *  */
	private void drawHalfStar(Canvas canvas) {
		canvas.save();
		if(hasHalfStar>0){
			//先画全颗的实心星星
			int sc=canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |Canvas.CLIP_SAVE_FLAG |Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |Canvas.FULL_COLOR_LAYER_SAVE_FLAG |Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		    Paint p=new Paint(Paint.ANTI_ALIAS_FLAG);
		    canvas.drawBitmap(goldStarBitmap, filledStars*(starWidth+spacing), 0, p);
		    //在上面继续画一个灰色矩形叠加，得到实心星星的一半星
		    p.setColor(Color.rgb(194,194,194));//模拟灰色星星的颜色
		    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		    // Covers the right half of the half-star slot; with filledStars 3 it spans x from 410
		    // to 460.
		    canvas.drawRect(filledStars*(starWidth+spacing)+starWidth/2, 0,  filledStars*(starWidth+spacing)+starWidth,goldStarBitmap.getHeight(), p);
		    p.setXfermode(null);
		    canvas.restoreToCount(sc);
		}
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFilledStars(canvas);
		drawHalfStar(canvas);
		drawEmptyStars(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores both specs. Width is maxStars*(spacing+starWidth), which includes spacing after
		// the last star, for example 5*(20+100) = 600 px. Height is starWidth.
		setMeasuredDimension((int)(maxStars * (spacing + starWidth)),
				(int) starWidth);
	}
	/*
	 * 设置属性的方法
	 *  赋值实心星星个数
	 *   小数点后第一位大于0则保留半颗星星
	 *  */
	public void setStarNumber(double rating) {
		// Splits the decimal text of rating. The integer part becomes filledStars, and any nonzero
		// first fractional digit adds a half star. So 3.7 gives 3 plus a half, 4.0 gives 4, and
		// 3.05 gives 3 with no half because its first fractional digit is 0.
		String s = Double.toString(rating);
        String[] arr = s.split("[.]");
        String first = arr[0];
        System.out.println(first);
        String second = arr[1].substring(0,1);
        filledStars=Integer.parseInt(first);
        if(Integer.parseInt(second)>0){
        	hasHalfStar=1;
        }else{
        	hasHalfStar=0;
        }
        invalidate();
	}
	

}
