/*
 * A text view whose text, drawn first by the superclass, is overlaid with a cached decoration: a
 * diamond around the centre and, on each side, a line between two small circles. The decoration
 * goes into a bitmap on the first nonzero-size draw and is copied on later draws; onSizeChanged
 * drops it so it is rebuilt for a new size.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class RouteIcon extends AppCompatTextView {

	public RouteIcon(Context context, String color) {
		super(context);
		this.color = color;
		bounds = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas canvas = null;
	RectF bounds;
	Paint strokePaint;
	Path path;
	/**
	 * Default colour, replaced by the constructor's argument; onDraw prepends '#'.
	 */
	String color = "00FF00";

	// ==========================[ON DRAW]===========================
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		int width = getWidth();
		int height = getHeight();
		// Sizes derive from the height. A 1080 by 108 header gives cs 7, and because the height is
		// smaller, offset 54 - 3 = 51.
		int cs = height / 14;
		int half_width = width / 2;
		int half_height = height / 2;
		int offset = half_width;
		// The diamond's half-diagonal uses the shorter half-dimension so the diamond fits inside
		// the view.
		if (height < width) offset = half_height;
		offset -= cs / 2;

		if (width == 0 || height == 0) return;
		if (bitmap == null) {

			// --> Enable software layers
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			// --> Create bitmap
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			// --> Draw path
			strokePaint.setColor(Color.parseColor("#" + color));
			strokePaint.setStrokeWidth(2);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.ROUND);
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			// Rounds the diamond's corners with a radius of 2.
			strokePaint.setPathEffect(new CornerPathEffect(2));
			strokePaint.setStrokeWidth(2);
			// Left group: a circle at x 4cs and a line from its right edge to a circle 4cs left of
			// the diamond. For 1080 by 108 that is a circle at 28, a line from 35 to 454 and a
			// circle at 461; the right group mirrors this.
			canvas.drawCircle(cs * 4, half_height, cs, strokePaint);
			canvas.drawLine(cs * 5, half_height, half_width - offset - cs * 5, half_height, strokePaint);
			canvas.drawCircle(half_width - offset - cs * 4, half_height, cs, strokePaint);
			canvas.drawCircle(half_width + offset + cs * 4, half_height, cs, strokePaint);
			canvas.drawLine(half_width + offset + cs * 5, half_height, width - cs * 5, half_height, strokePaint);
			canvas.drawCircle(width - cs * 4, half_height, cs, strokePaint);

			path.reset();
			// The diamond's points lie offset away from the centre to the left, up, right and
			// down.
			path.moveTo(half_width - offset, half_height);
			path.lineTo(half_width, half_height - offset);
			path.lineTo(half_width + offset, half_height);
			path.lineTo(half_width, half_height + offset);
			path.lineTo(half_width - offset, half_height);
			canvas.drawPath(path, strokePaint);

			// --> Draw bitmap
			c.drawBitmap(bitmap, 0, 0, paint);
		}
		// --> Draw bitmap
		else c.drawBitmap(bitmap, 0, 0, paint);
	}

	// ==========================[SIZE CHANGED]===========================
	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// --> Reset bitmap
		if (bitmap != null) {
			// Recycling frees the old pixels, and onDraw then sees null and redraws at the new
			// size.
			bitmap.recycle();
			bitmap = null;
		}
	}
}
