/*
 * Draws a notched outline in the given hex colour into a cached bitmap on the first draw with a
 * nonzero size, then copies that bitmap onto the canvas on each later draw. The outline is one
 * closed path. It runs across the top in steps down to a middle notch and back up, down the right
 * edge, back along the bottom with the same steps mirrored, and up the left edge to where it
 * started.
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

public class CalendarIcon extends RelativeLayout {

	/**
	 * color is hex digits without the leading '#', which onDraw prepends for Color.parseColor; a
	 * value that cannot be parsed makes parseColor throw there.
	 */
	public CalendarIcon(Context context, String color) {
		super(context);
		this.color = color;
		bounds = new RectF();
		bounds2 = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas canvas = null;
	RectF bounds;
	RectF bounds2;
	Paint strokePaint;
	Path path;
	String color;

	// ==========================[ON DRAW]===========================
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		int width = getWidth();
		int height = getHeight();
		// Unit for all offsets, a sixtieth of the width; 600 gives 10, so the top steps sit at y
		// 10, 30 and 50.
		int cs = width / 60;

		if (width == 0 || height == 0) return;

		int half_width = width / 2;
		int half_height = height / 2;

		// The bitmap is built once; later draws reuse it unchanged.
		if (bitmap == null) {

			// --> Enable software layers
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			// --> Create bitmap
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			// --> Draw path
			strokePaint.setStrokeWidth(cs / 6);
			// The stroke width above is cs / 6 in integer maths: cs 10 gives 1, and any width
			// below 360 gives 0, a hairline.
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.parseColor("#" + color));
			path.reset();
			// Traced clockwise from near the top-left corner. Right-side x values mirror the left
			// ones about the centre, shifted by 2cs, and y values use cs, 3cs and 5cs from the top
			// or bottom edge.
			path.moveTo(half_width / 8, cs);
			path.lineTo(half_width / 2, cs);
			path.lineTo(half_width / 2 + cs * 2, cs * 3);
			path.lineTo(half_width / 2 + half_width / 4, cs * 3);
			path.lineTo(half_width / 2 + half_width / 4 + cs * 2, cs * 5);
			path.lineTo(half_width + half_width / 4 + cs * 2, cs * 5);
			path.lineTo(half_width + half_width / 4 + cs * 4, cs * 3);
			path.lineTo(half_width * 3 / 2 + cs, cs * 3);
			path.lineTo(width - half_width / 2 + cs * 2, cs);
			path.lineTo(width - half_width / 8 + cs * 2, cs);
			// Right-hand point of the outline, at a sixth of the height; the left edge has a
			// matching point.
			path.lineTo(width, half_height / 3);
			path.lineTo(width - half_width / 4 + cs * 2, height - cs * 5);
			path.lineTo(width - half_width / 2 + cs * 2, height - cs * 5);
			path.lineTo(half_width * 3 / 2 + cs, height - cs * 3);
			path.lineTo(half_width + half_width / 4 + cs * 4, height - cs * 3);
			path.lineTo(half_width + half_width / 4 + cs * 2, height - cs);
			path.lineTo(half_width / 2 + half_width / 4 + cs * 2, height - cs);
			path.lineTo(half_width / 2 + half_width / 4, height - cs * 3);
			path.lineTo(half_width / 2 + cs * 2, height - cs * 3);
			path.lineTo(half_width / 2, height - cs * 5);
			path.lineTo(half_width / 4, height - cs * 5);
			path.lineTo(cs * 2, half_height / 3);
			path.lineTo(half_width / 8, cs);
			canvas.drawPath(path, strokePaint);

			String[] weekdays_full = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
			String[] weekdays = {"S", "F", "T", "W", "T", "M", "S"};

			strokePaint.setTextSize(cs * 2);
			strokePaint.setPathEffect(null);
			strokePaint.setStrokeWidth(cs / 6);

			// --> Draw bitmap
			c.drawBitmap(bitmap, 0, 0, paint);
		}

		// --> Draw bitmap
		else c.drawBitmap(bitmap, 0, 0, paint);
	}
}
