/*
 * Draws two concentric rings of four arcs each into a cached bitmap on the first nonzero-size
 * draw, and copies that bitmap on later draws. Because this is a RelativeLayout, its children,
 * such as the app icon AppGridAdapter places inside it, are drawn over the rings.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class SpinnerIcon extends RelativeLayout {
	public SpinnerIcon(Context context, String color) {
		super(context);
		this.color = color;
		bounds = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas canvas = null;
	RectF bounds;
	Paint strokePaint;
	String color;

	// ==========================[ON DRAW]===========================
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		int width = getWidth();
		int height = getHeight();
		// Inset and stroke unit, a fortieth of the width; 144 gives 3, so an outer stroke of 1 and
		// an inner stroke of 0, a hairline.
		int cs = width / 40;
		if (width == 0 || height == 0) return;
		if (bitmap == null) {

			// --> Enable software layers
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			// --> Create bitmap
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			// --> Draw little external circle
			strokePaint.setStrokeWidth(cs / 2);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.parseColor("#" + color));
			bounds.set(cs, cs, width - cs, height - cs);
			// Outer ring: four 60° arcs centred on 270, 0, 90 and 180 degrees, which in Android's
			// clockwise-from-three-o'clock angles are top, right, bottom and left, with 30° gaps
			// between them.
			canvas.drawArc(bounds, 240, 60, false, strokePaint);
			canvas.drawArc(bounds, -30, 60, false, strokePaint);
			canvas.drawArc(bounds, 60, 60, false, strokePaint);
			canvas.drawArc(bounds, 150, 60, false, strokePaint);

			// --> Draw big internal circle
			strokePaint.setStrokeWidth(cs / 5);
			bounds.set(cs * 2, cs * 2, width - cs * 2, height - cs * 2);
			// Inner ring, inset twice as far: four 80° arcs centred on the diagonals (315, 45, 135
			// and 225 degrees) with 10° gaps.
			canvas.drawArc(bounds, 275, 80, false, strokePaint);
			canvas.drawArc(bounds, 5, 80, false, strokePaint);
			canvas.drawArc(bounds, 95, 80, false, strokePaint);
			canvas.drawArc(bounds, 185, 80, false, strokePaint);

			// --> Draw bitmap
			c.drawBitmap(bitmap, 0, 0, paint);
		}

		// --> Draw bitmap
		else c.drawBitmap(bitmap, 0, 0, paint);
	}
}
