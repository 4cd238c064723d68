/*
 * Draws one closed outline in a hex color and caches it: a wide six-cornered shape with a notch in
 * its top edge and a tab below its bottom edge. The first onDraw with a nonzero size strokes mPath
 * into cacheBitmap through cacheCanvas. Every onDraw then copies that bitmap, which keeps its
 * first size.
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

public class HexagonView extends RelativeLayout {
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	RectF mBounds;
	RectF mScratchRect;
	Paint mStrokePaint;
	Path mPath;

	String color;

	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;

	public HexagonView(Context context, String color) {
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
		// Unit for all offsets: 300 px wide gives 10, and the stroke width of size/4 then
		// truncates to 2.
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
	
				mStrokePaint.setStrokeWidth(size/4);
				mStrokePaint.setStyle(Paint.Style.STROKE);
				mStrokePaint.setColor(Color.parseColor("#" + color));
	
				mPath.reset();
				// In a 300 x 300 view (size 10, cx 150) the top edge runs from (20,20) to (75,20),
				// dips to y 40 between x 85 and 215, and rises to (280,20) before the right corner
				// at (300,40).
				mPath.moveTo(size*2, size*2);
				mPath.lineTo(cx/2, size*2);
				mPath.lineTo(cx/2 + size, size*4);
				mPath.lineTo(w - cx/2 - size, size*4);
				mPath.lineTo(w - cx/2 + size, size*2);
				mPath.lineTo(w - size*2, size*2);
				mPath.lineTo(w, size*4);
	
				// The bottom edge bulges outward: in the example it is at y 260 near the sides and
				// drops to y 280 between x 85 and 215.
				mPath.lineTo(w - size*2, h - size*4);
				mPath.lineTo(w - cx/2 + size*2, h - size*4);
				mPath.lineTo(w - cx/2 - size, h - size*2);
				mPath.lineTo(cx/2 + size, h - size*2);
				mPath.lineTo(cx/2, h - size*4);
				mPath.lineTo(size*2, h - size*4);
				mPath.lineTo(0, size*4);
				// The path ends on its start point without close(), so the two ends meet there
				// with line caps instead of a join.
				mPath.lineTo(size*2, size*2);
	
				cacheCanvas.drawPath(mPath, mStrokePaint);
	
				c.drawBitmap(cacheBitmap, 0, 0, mPaint);
			}
			else {
				c.drawBitmap(cacheBitmap, 0, 0, mPaint);
			}
		}
	}
}
