/*
 * Draws three stacked open outlines of one stepped shape in a hex color and caches them. The first
 * onDraw with a nonzero size strokes the paths into cacheBitmap through cacheCanvas, reusing mPath
 * and mStrokePaint. Every onDraw then copies that bitmap, which keeps the size it had when it was
 * built.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class DualHexagonView extends RelativeLayout {
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	RectF mBounds;
	RectF mScratchRect;
	Paint mStrokePaint;
	Path mPath;

	String color;

	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;

	public DualHexagonView(Context context, String color) {
		super(context);
		this.color = color;
		mBounds = new RectF();
		mScratchRect = new RectF();
		mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPath = new Path();
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);

		final int w = getWidth();
		final int h = getHeight();
		// Unit for all offsets, by integer division: a 300 px wide view gives 10, and a view
		// narrower than 30 px gives 0.
		final int size = w / 30;

		if(w == 0 || h ==0) {
			return;
		}
		else {
			final int cx = w / 2;
			final int cy = h / 2;
			
			if(cacheBitmap == null) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
				cacheCanvas = new Canvas(cacheBitmap);
				cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	
				// Integer division again: size 10 gives a stroke width of 2.
				mStrokePaint.setStrokeWidth(size/4);
				mStrokePaint.setStyle(Paint.Style.STROKE);
				// color must be hex digits without the #, because parseColor throws on text it
				// cannot read.
				mStrokePaint.setColor(Color.parseColor("#" + color));
	
				mPath.reset();
				// In a 300 x 300 view (size 10, cx 150, cy 150) this outline runs from (300,20) to
				// (150,20), steps down to (50,40) and out to (10,75), returns along y 85 to
				// (130,85), climbs to (280,65) and ends at (300,45).
				mPath.moveTo(w, size*2);
				mPath.lineTo(w-cx, size*2);
				mPath.lineTo(w-cx-size*2, size*4);
				mPath.lineTo(cx/3, size*4);
				mPath.lineTo(size, cy/2);
				mPath.lineTo(size, cy/2 + size);
				mPath.lineTo(w-cx-size*2, cy/2 + size);
				mPath.lineTo(w-cx, cy/2 - size);
				mPath.lineTo(w -size*2, cy/2 - size);
				mPath.lineTo(w,cy/2 - size*3);
				cacheCanvas.drawPath(mPath, mStrokePaint);
				mPath.reset();
				// Same shape as the first outline, moved down so that it starts at y cy/2 + size,
				// which is 85 in the example and the level of the first outline's lower edge.
				mPath.moveTo(w, cy/2 + size);
				mPath.lineTo(w-cx, cy/2 + size);
				mPath.lineTo(w-cx-size*2, cy/2 + size*3);
				mPath.lineTo(cx/3, cy/2 + size*3);
				mPath.lineTo(size, cy - size);
				mPath.lineTo(size, cy);
				mPath.lineTo(w-cx-size*2, cy);
				mPath.lineTo(w-cx, cy - size*2);
				mPath.lineTo(w -size*2, cy - size*2);
				mPath.lineTo(w,cy - size*3);
				cacheCanvas.drawPath(mPath, mStrokePaint);
				mPath.reset();
				mPath.moveTo(w, cy);
				mPath.lineTo(w-cx, cy);
				mPath.lineTo(w-cx-size*2, cy + size*3);
				mPath.lineTo(cx/3, cy + size*3);
				mPath.lineTo(size, cy*3/2 - size*2);
				mPath.lineTo(size, cy*3/2 - size);
				mPath.lineTo(w-cx-size*2, cy*3/2 - size);
				mPath.lineTo(w-cx, cy*3/2 - size*3);
				mPath.lineTo(w -size*2, cy*3/2 - size*3);
				mPath.lineTo(w,cy*3/2 - size*4);
				cacheCanvas.drawPath(mPath, mStrokePaint);
	
				c.drawBitmap(cacheBitmap, 0, 0, mPaint);
			}
			else {
				c.drawBitmap(cacheBitmap, 0, 0, mPaint);
			}
		}
	}
}
