/*
 * Draws a round temperature gauge that is open at the top, with a filled band showing the degree
 * value stored in SharedPreferences, and caches it. The first onDraw with a nonzero size reads the
 * degree and unit strings. It then paints the rings, fill band, ticks, labels and inner arcs into
 * cacheBitmap, reusing mStrokePaint and mBounds and moving tempRadius inward after each layer.
 * Every onDraw copies that bitmap, so the value shown is the one read when the cache was built. A
 * unit of C gives a -60 to 60 scale, and any other unit gives -120 to 120.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;

public class TemperatureGaugeView extends RelativeLayout {

	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	RectF mBounds;
	RectF mScratchRect;
	Paint mStrokePaint;
	Path mPath;

	String color;
	SharedPreferences prefs;

	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;

	public TemperatureGaugeView(Context context, String color, SharedPreferences prefs) {
		super(context);
		this.prefs = prefs;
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
		final int size = w / 30;

		if(w == 0 || h ==0) {
			return;
		}
		else {
			final int cx = w / 2;
			final int cy = h / 2;
			// The outer radius is 90% of half the width: w 300 gives cx 150 and radius 135. Each
			// later radius steps inward from this by multiples of size, which is 10 here.
			final int radius = cx - cx/10;
			if(cacheBitmap == null) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
				cacheCanvas = new Canvas(cacheBitmap);
				cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

				// Background Frame
				mStrokePaint.setStrokeWidth(size/6);
				mStrokePaint.setStyle(Paint.Style.STROKE);
				mStrokePaint.setColor(Color.parseColor("#" + color));

				mBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
				// Android arc angles run clockwise from 3 o'clock, so a 270-degree sweep from -45
				// covers the right, bottom and left and ends at 225, leaving the top quarter open.
				cacheCanvas.drawArc(mBounds, -45, 270, false, mStrokePaint);

				// Inner Frame 1
				int tempRadius = radius - size;

				mStrokePaint.setStrokeWidth(size*2);
				// Prefixing 4D gives the #AARRGGBB form, which makes the fill band partly
				// transparent; it only parses if color has exactly six hex digits.
				mStrokePaint.setColor(Color.parseColor("#" + "4D" + color));

				// Get temperature from the prefs
				String temperarureString = prefs.getString(LauncherState.weatherDegreeKey, "22");
				int temperature = 0;
				// A non-numeric value makes parseInt throw; a null leaves 0, which draws a
				// zero-length fill.
				if(temperarureString != null) {temperature = Integer.parseInt(temperarureString);}
				// The clamped temperature fills up to 135.25 degrees on either side
				if(prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit).equalsIgnoreCase("C")) {
					if(temperature > 60) {temperature = 60;}
					if(temperature < -60) {temperature = -60;}
					mBounds.set(cx - tempRadius, cy - tempRadius, cx + tempRadius, cy + tempRadius);
					// The fill starts at 90, the bottom of the circle, and sweeps clockwise toward
					// the left for positive values and counterclockwise for negative ones. The
					// default 22 gives 22 * 135.25 / 60 ≈ 49.6 degrees, and 60 reaches 225.25.
					cacheCanvas.drawArc(mBounds, 90, temperature * 135.25f / 60, false, mStrokePaint);
				}
				else {
					if(temperature > 120) {temperature = 120;}
					if(temperature < -120) {temperature = -120;}
					mBounds.set(cx - tempRadius, cy - tempRadius, cx + tempRadius, cy + tempRadius);
					// The same mapping over twice the range: 72 gives 72 * 135.25 / 120 ≈ 81.2
					// degrees.
					cacheCanvas.drawArc(mBounds, 90, temperature * 135.25f / 120, false, mStrokePaint);
				}

				// Inner frame 2
				tempRadius -= size;
				mStrokePaint.setStrokeWidth(size/6);
				mStrokePaint.setColor(Color.parseColor("#" + color));

				mBounds.set(cx - tempRadius, cy - tempRadius, cx + tempRadius, cy + tempRadius);
				cacheCanvas.drawArc(mBounds, -45, 270, false, mStrokePaint);

				mStrokePaint.setStrokeWidth(size/6);
				// These two radial lines sit at -45 and 225 degrees, the ends of both 270-degree
				// arcs, and close the band from radius 135 to 115 in the example.
				cacheCanvas.drawLine(cx + radius*(float)Math.cos(-Math.PI/4), cy + radius*(float)Math.sin(-Math.PI/4), cx + tempRadius*(float)Math.cos(-Math.PI/4), cy + tempRadius*(float)Math.sin(-Math.PI/4), mStrokePaint);
				cacheCanvas.drawLine(cx + radius*(float)Math.cos(5*Math.PI/4), cy + radius*(float)Math.sin(5*Math.PI/4), cx + tempRadius*(float)Math.cos(5*Math.PI/4), cy + tempRadius*(float)Math.sin(5*Math.PI/4), mStrokePaint);

				// Tick marks
				mStrokePaint.setStrokeWidth(size);
				tempRadius -= size/2;
				mBounds.set(cx - tempRadius, cy - tempRadius, cx + tempRadius, cy + tempRadius);
				float angle = -45;
				// Draws 41 one-degree ticks spaced 6.74 degrees apart; the last one starts at -45
				// + 40 * 6.74 = 224.6, at the far end of the frame.
				for(int tick = 0; tick <= 40; tick++) {
					cacheCanvas.drawArc(mBounds, angle, 1, false, mStrokePaint);
					angle = (float) (angle + 6.74);
				}

				// main ticks
				mStrokePaint.setStrokeWidth(size);
				tempRadius -= size/2;
				mBounds.set(cx - tempRadius, cy - tempRadius, cx + tempRadius, cy + tempRadius);
				// This replaces the width set two lines up, so main ticks are twice as thick as
				// the minor ones.
				mStrokePaint.setStrokeWidth(size*2);
				float mainAngle = -45;
				// Nine ticks 33.7 degrees apart, which is five minor steps, so they land on every
				// fifth minor tick and match the nine labels.
				for(int tick = 0; tick <= 8; tick++) {
					cacheCanvas.drawArc(mBounds, mainAngle, 1, false, mStrokePaint);
					mainAngle = (float) (mainAngle + 33.7);
				}

				tempRadius -= size;
				mStrokePaint.setColor(Color.WHITE);
				// FILL_AND_STROKE with a thin stroke thickens the glyphs; because the paint is
				// shared, the style is set back to STROKE further down.
				mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
				mStrokePaint.setTextSize(size*3/2);
				mStrokePaint.setStrokeWidth(size/8);

				// Label angles are in radians
				if(prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultTempUnit).equalsIgnoreCase("C")) {
					// Each label sits on tempRadius (95 in the example) at its angle. Angles below
					// PI/2 fall on the right half, so negative values sit on the right and
					// positive values on the left, with 0 at PI/2 where the fill starts.
					// Right-side labels move left by size*3 because the text extends rightward
					// from x.
					cacheCanvas.drawText("-60", cx + tempRadius*(float)Math.cos(-0.7504915783575616) - size*3, cy + tempRadius*(float)Math.sin(-0.7504915783575616) + size, mStrokePaint);
					cacheCanvas.drawText("-45", cx + tempRadius*(float)Math.cos(-0.12740903539558604) - size*3, cy + tempRadius*(float)Math.sin(-0.12740903539558604) , mStrokePaint);
					cacheCanvas.drawText("-30", cx + tempRadius*(float)Math.cos(0.35604716740684317) - size*3, cy + tempRadius*(float)Math.sin(0.35604716740684317) + size/2, mStrokePaint);
					cacheCanvas.drawText("-15", cx + tempRadius*(float)Math.cos(0.9442231253289323) - size*3, cy + tempRadius*(float)Math.sin(0.9442231253289323) , mStrokePaint);
					cacheCanvas.drawText("0", cx + tempRadius*(float)Math.cos(Math.PI/2) - size/2, cy + tempRadius*(float)Math.sin(Math.PI/2) - size, mStrokePaint);
					cacheCanvas.drawText("15", cx + tempRadius*(float)Math.cos(2.1467549799530254), cy + tempRadius*(float)Math.sin(2.1467549799530254) - size/2, mStrokePaint);
					cacheCanvas.drawText("30", cx + tempRadius*(float)Math.cos(2.665117767795341) + size, cy + tempRadius*(float)Math.sin(2.665117767795341) - size/2, mStrokePaint);
					cacheCanvas.drawText("45", cx + tempRadius*(float)Math.cos(3.331833542057175) + size, cy + tempRadius*(float)Math.sin(3.331833542057175) + size/2, mStrokePaint);
					cacheCanvas.drawText("60", cx + tempRadius*(float)Math.cos(3.9200094999792636) + size, cy + tempRadius*(float)Math.sin(3.9200094999792636) + size, mStrokePaint);	
				}
				else {
					// The values are doubled to match the ±120 fill range, and left-side labels
					// move right by size/2 instead of size.
					cacheCanvas.drawText("-120", cx + tempRadius*(float)Math.cos(-0.7504915783575616) - size*3, cy + tempRadius*(float)Math.sin(-0.7504915783575616) + size, mStrokePaint);
					cacheCanvas.drawText("-90", cx + tempRadius*(float)Math.cos(-0.12740903539558604) - size*3, cy + tempRadius*(float)Math.sin(-0.12740903539558604) , mStrokePaint);
					cacheCanvas.drawText("-60", cx + tempRadius*(float)Math.cos(0.35604716740684317) - size*3, cy + tempRadius*(float)Math.sin(0.35604716740684317) + size/2, mStrokePaint);
					cacheCanvas.drawText("-30", cx + tempRadius*(float)Math.cos(0.9442231253289323) - size*3, cy + tempRadius*(float)Math.sin(0.9442231253289323) , mStrokePaint);
					cacheCanvas.drawText("0", cx + tempRadius*(float)Math.cos(Math.PI/2) - size/2, cy + tempRadius*(float)Math.sin(Math.PI/2) - size, mStrokePaint);
					cacheCanvas.drawText("30", cx + tempRadius*(float)Math.cos(2.1205750411731104), cy + tempRadius*(float)Math.sin(2.1205750411731104) - size/2, mStrokePaint);
					cacheCanvas.drawText("60", cx + tempRadius*(float)Math.cos(2.665117767795341) + size/2, cy + tempRadius*(float)Math.sin(2.665117767795341) - size/2, mStrokePaint);
					cacheCanvas.drawText("90", cx + tempRadius*(float)Math.cos(3.331833542057175) + size/2, cy + tempRadius*(float)Math.sin(3.331833542057175) + size/2, mStrokePaint);
					cacheCanvas.drawText("120", cx + tempRadius*(float)Math.cos(3.9200094999792636) + size/2, cy + tempRadius*(float)Math.sin(3.9200094999792636) + size, mStrokePaint);
				}

				//Inner Inner

				tempRadius = tempRadius - size*5;
				// Set back to STROKE; left at FILL_AND_STROKE, the arcs below would also fill the
				// chord between their ends.
				mStrokePaint.setStyle(Paint.Style.STROKE);
				mStrokePaint.setColor(Color.parseColor("#" + color));
				mStrokePaint.setStrokeWidth(size/6);
				mBounds.set(cx - tempRadius, cy - tempRadius, cx + tempRadius, cy + tempRadius);
				// The radius drops by size*5, to 45 in the example. Four 50-degree segments, with
				// gaps of 50, 30, 40 and 40 degrees between them, form the innermost ring.
				cacheCanvas.drawArc(mBounds, -20, 50, false, mStrokePaint);
				cacheCanvas.drawArc(mBounds, 80, 50, false, mStrokePaint);
				cacheCanvas.drawArc(mBounds, 160, 50, false, mStrokePaint);
				cacheCanvas.drawArc(mBounds, 250, 50, false, mStrokePaint);

				c.drawBitmap(cacheBitmap, 0, 0, mPaint);
			}
			else {
				c.drawBitmap(cacheBitmap, 0, 0, mPaint);
			}
		}
	}

}
