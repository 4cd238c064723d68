/*
 * Draws a round gauge in one color. An upper 270° track's translucent fill shows the volumeLevel
 * passed in. A lower 150° track's fill shows the music stream's volume from AudioManager, and a
 * small circle sits at the center. The rings step inward by one unit of width / 30 each.
 * Everything is rendered into a bitmap built on the first non-zero draw, so both levels are read
 * only then, and later draws just copy that image.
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
import android.media.AudioManager;
import android.view.View;
import android.widget.RelativeLayout;

public class VolumeIconView extends RelativeLayout
{
    Paint strokePaint;
    Path strokePath;

    RectF arcBounds;
    RectF spareBounds;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first non-zero draw. Both volume values are captured in it when it is built.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    String colorHex;
    int volumeLevel;
    AudioManager audioManager;

    public VolumeIconView(Context context, String colorHex, int volumeLevel, AudioManager audioManager)
    {
        super(context);
        this.colorHex = colorHex;
        this.audioManager = audioManager;
        this.volumeLevel = volumeLevel;

        arcBounds = new RectF();
        spareBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float radiusOffset;
        int circleRadius;
        int width = getWidth();
        int height = getHeight();

        if(width == 0 || height == 0)
            return;

        int halfW = width / 2;
        int halfH = height / 2;
        int strokeWidth = width / 30;
        // halfW / 10 is an integer division before widening to float. For width 300 this gives an
        // offset of 15 and an outer radius of 135.
        radiusOffset = halfW / 10;
        circleRadius = (int)(halfW - radiusOffset);

        if(cacheBitmap == null)
        {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);

            cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

            // For a unit of 10 the thin line is 10 / 6 = 1 px. Below width 180 it becomes 0, a
            // hairline.
            strokePaint.setStrokeWidth(strokeWidth / 6);
            strokePaint.setStyle(Paint.Style.STROKE);

            strokePaint.setColor(Color.parseColor("#" + colorHex));

            arcBounds.set(halfW - circleRadius, halfH - circleRadius,
                    halfW + circleRadius, halfH + circleRadius);
            // Canvas angles start at 3 o'clock and grow clockwise. A start of -45 with a 270 sweep
            // therefore leaves the 90° gap at the top, between 225° and 315°.
            cacheCanvas.drawArc(arcBounds, -45, 270, false, strokePaint);

            //draw translucent background arc
            circleRadius -= strokeWidth;
            // The radius dropped by one unit and the stroke is two units wide. So for width 300
            // this band covers radii 115 to 135, exactly between the outer thin arc and the inner
            // one drawn next.
            strokePaint.setStrokeWidth(strokeWidth * 2);
            // '4D' is prefixed as the alpha byte, about 30% opacity. The result is a valid
            // #AARRGGBB only when colorHex is six digits.
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            arcBounds.set(halfW - circleRadius, halfH - circleRadius,
                    halfW + circleRadius, halfH + circleRadius);
            // volumeLevel × 2.7 degrees: 100 fills the whole 270° track, and 50 fills 135°.
            cacheCanvas.drawArc(arcBounds, -45, (float)volumeLevel * (float)2.7, false, strokePaint);

            //draw smaller arc
            circleRadius -= strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth / 6);
            strokePaint.setColor(Color.parseColor("#"+colorHex));
            arcBounds.set(halfW - circleRadius, halfH - circleRadius,
                    halfW + circleRadius, halfH + circleRadius);
            cacheCanvas.drawArc(arcBounds, -45, 270, false, strokePaint);
            // Ticks at 5π/4 (225°) and -π/4 (-45°) mark the two ends of the 270° track. Each runs
            // from the inner thin arc (115) out to halfW + unit (160), past the outer arc. Radians
            // here line up with drawArc's degrees because both use the y-down canvas.
            cacheCanvas.drawLine((float)(halfW + ((float)Math.cos((double)Math.PI * (double)5 / (double)4) *
                    (float)(circleRadius))),
                    halfH + ((float)Math.sin((double)Math.PI * (double)5 / (double)4) * (float)(circleRadius)),
                    (float)(halfW + ((float)Math.cos((double)Math.PI * (double)5 / (double)4) *
                            (float)(halfW + strokeWidth))),
                    halfH + ((float)Math.sin((double)Math.PI * (double)5 / (double)4) *
                            (float)(halfW + strokeWidth)), strokePaint);

            cacheCanvas.drawLine((float)(halfW + ((float)Math.cos(-(double)Math.PI / (double)4) * (float)(circleRadius))),
                    (float)(halfH + ((float)Math.sin(-(double)Math.PI / (double)4) * (float)(circleRadius))),
                    (float)(halfW + ((float)Math.cos(-(double)Math.PI / (double)4) * (float)(halfW + strokeWidth))),
                    (float)(halfH + ((float)Math.sin(-(double)Math.PI / (double)4) * (float)(halfW + strokeWidth))), strokePaint);

            circleRadius -= strokeWidth;
            // This value is read only while the cache is built, so a later volume change does not
            // show in the copied bitmap.
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Maps the stream volume onto 0 to 150 degrees; for example, 7 of 15 gives 70°.
            float sweepAngle = ((float)streamVolume / (float)maxStreamVolume) * 1.5f * 100;
            strokePaint.setStrokeWidth(strokeWidth * 2);
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            arcBounds.set(halfW - circleRadius, halfH - circleRadius,
                    halfW + circleRadius, halfH + circleRadius);
            // Starting at 15° with at most 150° of sweep keeps this fill inside the lower track,
            // from 15° to 165°. At radius 105 with a 20 px stroke it covers radii 95 to 115.
            cacheCanvas.drawArc(arcBounds, 15, sweepAngle, false, strokePaint);
            strokePaint.setStrokeWidth(strokeWidth / 6);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            circleRadius -= strokeWidth;
            arcBounds.set(halfW - circleRadius, halfH - circleRadius,
                    halfW + circleRadius, halfH + circleRadius);
            // This thin arc at radius 95 (for width 300) is the inner edge of the lower fill.
            cacheCanvas.drawArc(arcBounds, 15, 150, false, strokePaint);

            // Ticks at π/12 (15°) and 22π/24 (165°) close both ends of the lower track. Each runs
            // from radius 95 out to 115, the fill's outer edge.
            cacheCanvas.drawLine((float)(halfW + ((float)Math.cos((double)Math.PI / (double) 12) *
                    (float)(circleRadius))),
                    halfH + ((float)Math.sin((double)Math.PI / (double) 12) * (float)(circleRadius)),
                    (float)(halfW + ((float)Math.cos((double)Math.PI / (double) 12) *
                            (float)(circleRadius + strokeWidth * 2))),
                    halfH + ((float)Math.sin((double)Math.PI / (double) 12) *
                            (float)(circleRadius + strokeWidth * 2)), strokePaint);

            cacheCanvas.drawLine((float)(halfW + ((float)Math.cos((double)Math.PI * (double)22 / (double)24) *
                    (float)(circleRadius))),
                    (float)(halfH + ((float) Math.sin((double)Math.PI * (double)22 / (double)24) *
                            (float)(circleRadius))),
                    (float)(halfW + ((float) Math.cos((double)Math.PI * (double)22 / (double)24) *
                            (float)(circleRadius + strokeWidth * 2))),
                    (float)(halfH + ((float) Math.sin((double)Math.PI * (double)22 / (double)24) *
                            (float)(circleRadius + strokeWidth * 2))), strokePaint);

            // The center circle's radius is the last ring's radius minus two units: 95 - 20 = 75
            // for width 300.
            cacheCanvas.drawCircle(halfW, halfH, circleRadius - strokeWidth * 2, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
