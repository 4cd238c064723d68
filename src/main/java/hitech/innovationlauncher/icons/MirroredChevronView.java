/*
 * Draws ChevronStripeView's two stepped bands reflected left to right: each x is width minus the
 * matching x there. So the bands start at the right edge, and their sloped ends sit at the left.
 * The bands are rendered once into a cached bitmap on the first non-zero draw, and later draws
 * copy it.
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

public class MirroredChevronView extends RelativeLayout
{
    Paint strokePaint;
    Path strokePath;

    RectF arcBounds;
    RectF spareBounds;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first non-zero draw and is reused afterwards.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    String colorHex;

    public MirroredChevronView(Context context, String colorHex)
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
        // All coordinates are multiples of this unit; 10 for width 300. The stroke is unit / 4 px,
        // so it is 0 (a hairline) below width 120.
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
            // For a 300×300 view the upper band runs (300,10), (150,10), (130,30), (50,30),
            // (10,140), (10,150), (130,150), (150,130), (280,130), (300,110).
            strokePath.moveTo(width, strokeWidth);
            // width - halfW equals halfW only for even widths. For width 301, halfW is 150 but
            // this x is 151, so the reflection stays exact on odd widths.
            strokePath.lineTo(width - halfW, strokeWidth);
            strokePath.lineTo(width - halfW - strokeWidth * 2, strokeWidth * 3);
            // halfW / 3 is the reflection of width - halfW / 3 in the unmirrored shape; it is 50
            // for width 300.
            strokePath.lineTo(halfW / 3, strokeWidth * 3);
            strokePath.lineTo(strokeWidth, halfH - strokeWidth);
            strokePath.lineTo(strokeWidth, halfH);
            strokePath.lineTo(width - halfW - strokeWidth * 2, halfH);
            strokePath.lineTo(width - halfW, halfH - strokeWidth * 2);
            strokePath.lineTo(width - strokeWidth * 2, halfH - strokeWidth * 2);
            strokePath.lineTo(width, halfH - strokeWidth * 4);

            cacheCanvas.drawPath(strokePath, strokePaint);

            strokePath.reset();
            // The lower band is the upper one shifted down by halfH. For 300×300 it ends at
            // (300,260).
            strokePath.moveTo(width, halfH);
            strokePath.lineTo(width - halfW, halfH);
            strokePath.lineTo(width - halfW - strokeWidth * 2, halfH + strokeWidth * 2);
            strokePath.lineTo(halfW / 3, halfH + strokeWidth * 2);
            strokePath.lineTo(strokeWidth, height - strokeWidth * 2);
            strokePath.lineTo(strokeWidth, height - strokeWidth);
            strokePath.lineTo(width - halfW - strokeWidth * 2, height - strokeWidth);
            strokePath.lineTo(width - halfW, height - strokeWidth * 3);
            strokePath.lineTo(width - strokeWidth * 2, height - strokeWidth * 3);
            strokePath.lineTo(width, height - strokeWidth * 4);

            cacheCanvas.drawPath(strokePath, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
