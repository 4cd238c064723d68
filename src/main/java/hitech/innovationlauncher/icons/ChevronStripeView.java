/*
 * Draws two stepped outline bands in one color, one in the upper half of the view and one in the
 * lower half. The color comes from a hex string that has no leading '#'. On the first draw with a
 * non-zero size, the bands are rendered into an offscreen ARGB_4444 bitmap. Every later onDraw
 * only copies that bitmap, so the picture keeps the size it had at that first draw.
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

public class ChevronStripeView extends RelativeLayout
{
    Paint strokePaint;
    Path strokePath;

    RectF arcBounds;
    RectF spareBounds;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null means the bands have not been rendered yet. Once it is set, the path-building branch is
     * skipped on every later draw.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    /**
     * Appended to '#' and parsed by Color.parseColor, which throws IllegalArgumentException if the
     * result is not a valid color string.
     */
    String colorHex;

    public ChevronStripeView(Context context, String colorHex)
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

        // Before layout the size is zero. Returning here leaves the cache null, so it is built on
        // a later draw.
        if(width == 0 || height == 0)
            return;

        int halfW = width / 2;
        int halfH = height / 2;
        // Every coordinate below is a multiple of this unit; for width 300 the unit is 10.
        int strokeWidth = width / 30;

        if(cacheBitmap == null)
        {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);

            cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

            // This is integer division, so a unit of 10 gives a 2 px line. Widths under 120 give
            // 0, which Paint draws as a hairline.
            strokePaint.setStrokeWidth(strokeWidth / 4);
            strokePaint.setStyle(Paint.Style.STROKE);

            strokePaint.setColor(Color.parseColor("#" + colorHex ));
            strokePath.reset();
            // For a 300×300 view the upper band runs (0,10), (150,10), (170,30), (250,30),
            // (290,140), (290,150), (170,150), (150,130), (20,130), (0,110). The path is left open
            // on the left edge.
            strokePath.moveTo(0, strokeWidth);
            strokePath.lineTo(halfW, strokeWidth);
            strokePath.lineTo(halfW + strokeWidth * 2, strokeWidth * 3);
            strokePath.lineTo(width - halfW / 3, strokeWidth * 3);
            strokePath.lineTo(width - strokeWidth, halfH - strokeWidth);
            strokePath.lineTo(width - strokeWidth, halfH);
            strokePath.lineTo(halfW + strokeWidth * 2, halfH);
            strokePath.lineTo(halfW, halfH - strokeWidth * 2);
            strokePath.lineTo(strokeWidth * 2, halfH - strokeWidth * 2);
            strokePath.lineTo(0, halfH - strokeWidth * 4);

            cacheCanvas.drawPath(strokePath, strokePaint);

            strokePath.reset();
            // The lower band is the upper one shifted down by halfH. For the same view it ends at
            // (0,260).
            strokePath.moveTo(0, halfH);
            strokePath.lineTo(halfW, halfH);
            strokePath.lineTo(halfW + strokeWidth * 2, halfH + strokeWidth * 2);
            strokePath.lineTo(width - halfW / 3, halfH + strokeWidth * 2);
            strokePath.lineTo(width - strokeWidth, height - strokeWidth * 2);
            strokePath.lineTo(width - strokeWidth, height - strokeWidth);
            strokePath.lineTo(halfW + strokeWidth * 2, height - strokeWidth);
            strokePath.lineTo(halfW, height - strokeWidth * 3);
            strokePath.lineTo(strokeWidth * 2, height - strokeWidth * 3);
            strokePath.lineTo(0, height - strokeWidth * 4);

            cacheCanvas.drawPath(strokePath, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
