/*
 * Draws three stacked stepped bands, each with the chevron outline shape. They run from two units
 * below the top down to about three quarters of the height. The band edges are fixed at quarter
 * lines of the height. All three are rendered once into a cached bitmap on the first non-zero draw
 * and copied on later draws.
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

public class StepPatternView extends RelativeLayout
{
    Paint strokePaint;
    Path strokePath;

    RectF arcBounds;
    RectF spareBounds;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first non-zero draw; afterwards only copied.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    String colorHex;

    public StepPatternView(Context context, String colorHex)
    {
        super(context);
        this.colorHex = colorHex;
        arcBounds = new RectF();
        spareBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if(width == 0 || height == 0)
            return;

        int halfW = width / 2;
        int halfH = height / 2;
        // For width 300 the unit is 10, and the stroke below is 10 / 4 = 2 px. Below width 120 the
        // stroke is 0, a hairline.
        int strokeWidth = width / 30;

        if(cacheBitmap == null)
        {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);

            cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(strokeWidth / 4);
            strokePaint.setStyle(Paint.Style.STROKE);

            strokePaint.setColor(Color.parseColor("#" + colorHex ));
            strokePath.reset();
            // For a 300×300 view the first band runs (0,20), (150,20), (170,40), (250,40),
            // (290,75), (290,85), (170,85), (150,65), (20,65), (0,45).
            strokePath.moveTo(0, strokeWidth * 2);
            strokePath.lineTo(halfW, strokeWidth * 2);
            strokePath.lineTo(halfW + strokeWidth * 2, strokeWidth * 4);
            strokePath.lineTo(width - halfW / 3, strokeWidth * 4);
            // halfH / 2 is the quarter-height line, 75 for height 300. The first band's right end
            // spans from it to one unit below.
            strokePath.lineTo(width - strokeWidth, (halfH / 2));
            strokePath.lineTo(width - strokeWidth, (halfH / 2) + strokeWidth);
            strokePath.lineTo(halfW + strokeWidth * 2, (halfH / 2) + strokeWidth);
            strokePath.lineTo(halfW, (halfH / 2) - strokeWidth);
            strokePath.lineTo(strokeWidth * 2, (halfH / 2) - strokeWidth);
            strokePath.lineTo(0, (halfH / 2) - strokeWidth * 3);

            cacheCanvas.drawPath(strokePath, strokePaint);

            strokePath.reset();
            // The second band starts at the y where the first band's right end stops, 85 for
            // 300×300. It runs (150,85), (170,115), (250,115), (290,140), (290,150), (170,150),
            // (150,130), (20,130), (0,120).
            strokePath.moveTo(0, (halfH / 2) + strokeWidth);
            strokePath.lineTo(halfW, (halfH / 2) + strokeWidth);
            strokePath.lineTo(halfW + strokeWidth * 2, (halfH / 2) + strokeWidth * 3);
            strokePath.lineTo(width - halfW / 3, (halfH / 2) + strokeWidth * 3);
            strokePath.lineTo(width - strokeWidth, halfH -  strokeWidth);
            strokePath.lineTo(width - strokeWidth, halfH);
            strokePath.lineTo(halfW + strokeWidth * 2, halfH);
            strokePath.lineTo(halfW, halfH - strokeWidth * 2);
            strokePath.lineTo(strokeWidth * 2, halfH - strokeWidth * 2);
            strokePath.lineTo(0, halfH - strokeWidth * 3);

            cacheCanvas.drawPath(strokePath, strokePaint);

            strokePath.reset();
            // The third band starts at halfH, where the second ends. For 300×300 it runs (0,150),
            // (150,150), (170,180), (250,180), (290,205), (290,215), (170,215), (150,195),
            // (20,195), (0,185).
            strokePath.moveTo(0, halfH);
            strokePath.lineTo(halfW, halfH);
            strokePath.lineTo(halfW + strokeWidth * 2, halfH + strokeWidth * 3);
            strokePath.lineTo(width - halfW / 3, halfH + strokeWidth * 3);
            // Here the code multiplies before dividing, so an odd halfH keeps its half: halfH 151
            // gives 453 / 2 = 226, where halfH / 2 * 3 would give 225.
            strokePath.lineTo(width - strokeWidth, (halfH * 3 / 2) - strokeWidth * 2);
            strokePath.lineTo(width - strokeWidth, (halfH * 3 / 2) - strokeWidth);
            strokePath.lineTo(halfW + strokeWidth * 2, (halfH * 3 / 2) - strokeWidth);
            strokePath.lineTo(halfW, (halfH * 3 / 2) - strokeWidth * 3);
            strokePath.lineTo(strokeWidth * 2, (halfH * 3 / 2) - strokeWidth * 3);
            strokePath.lineTo(0, (halfH * 3 / 2) - strokeWidth * 4);

            cacheCanvas.drawPath(strokePath, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
