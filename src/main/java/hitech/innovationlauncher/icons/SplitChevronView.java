/*
 * Draws two tall bracket outlines. One hugs the left edge and its reflection hugs the right edge.
 * Each spans nearly the full height, and the middle of the view between them is left blank. Both
 * are rendered once into a cached bitmap on the first non-zero draw and copied on later draws.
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

public class SplitChevronView extends RelativeLayout
{
    Paint strokePaint;
    Path strokePath;

    RectF arcBounds;
    RectF spareBounds;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first non-zero draw; afterwards onDraw only copies it.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    String colorHex;

    public SplitChevronView(Context context, String colorHex)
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
        // For width 300 the unit is 5, giving a 1 px stroke. Below width 240 the stroke becomes 0,
        // a hairline.
        int strokeWidth = width / 60;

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
            // For a 300×300 view the left bracket runs (0,5), (60,5), (65,10), (75,10), then
            // diagonally down to (95,290). It continues to (95,295), (65,295), (60,290), (5,290),
            // (0,285).
            strokePath.moveTo(0, strokeWidth);
            strokePath.lineTo(width / 5, strokeWidth);
            strokePath.lineTo(width / 5 + strokeWidth, strokeWidth * 2);
            strokePath.lineTo(width / 4, strokeWidth * 2);
            // The long side slants from the shoulder at width / 4 to width / 3 minus a unit near
            // the bottom; for width 300 that is from x 75 to x 95.
            strokePath.lineTo((width / 3) - strokeWidth, height - strokeWidth * 2);
            strokePath.lineTo((width / 3) - strokeWidth, height - strokeWidth);
            strokePath.lineTo(width / 5 + strokeWidth, height - strokeWidth);
            strokePath.lineTo(width / 5, height - strokeWidth * 2);
            strokePath.lineTo(strokeWidth, height - strokeWidth * 2);
            strokePath.lineTo(0, height - strokeWidth * 3);

            cacheCanvas.drawPath(strokePath, strokePaint);

            strokePath.reset();
            // Each x is width minus the left bracket's x, written as width - (width / 5) and so
            // on, so the reflection holds even when the divisions round. For 300×300 it runs
            // (300,5), (240,5), (235,10), (225,10), (205,290), (205,295), (235,295), (240,290),
            // (295,290), (300,285).
            strokePath.moveTo(width, strokeWidth);
            strokePath.lineTo(width - (width / 5), strokeWidth);
            strokePath.lineTo(width - (width / 5) - strokeWidth, strokeWidth * 2);
            strokePath.lineTo(width - (width / 4), strokeWidth * 2);
            strokePath.lineTo(width - (width / 3) + strokeWidth, height - strokeWidth * 2);
            strokePath.lineTo(width - (width / 3) + strokeWidth, height - strokeWidth);
            strokePath.lineTo(width - (width / 5) - strokeWidth, height - strokeWidth);
            strokePath.lineTo(width - (width / 5), height - strokeWidth * 2);
            strokePath.lineTo(width - strokeWidth, height - strokeWidth * 2);
            strokePath.lineTo(width, height - strokeWidth * 3);

            cacheCanvas.drawPath(strokePath, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
