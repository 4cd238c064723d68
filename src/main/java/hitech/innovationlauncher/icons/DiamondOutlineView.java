/*
 * Draws one notched frame just inside the view's edges in the given hex color. It is rendered once
 * into a cached bitmap on the first non-zero draw and copied on later draws. Its unit is width /
 * 60, so the frame hugs the border more closely than the width / 30 shapes.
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

public class DiamondOutlineView extends RelativeLayout
{
    Paint strokePaint;
    Path strokePath;

    RectF arcBounds;
    RectF spareBounds;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first draw with a non-zero size; after that the frame is only copied.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    String colorHex;

    public DiamondOutlineView(Context context, String colorHex)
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
        // For width 300 the unit is 5, so the stroke below is 5 / 4 = 1 px. Widths under 240 make
        // the unit smaller than 4, which gives a 0 hairline stroke.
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
            // For a 300×300 view the loop runs from (10,5) to (50,5), then steps down to (55,15)
            // and across to (245,15), then back up to (250,5). It cuts the corner via (290,5) and
            // (295,10) and runs down the right side to (295,280). Along the bottom, the middle
            // span from x 55 to 245 steps down to y 295 instead of up.
            strokePath.moveTo(strokeWidth * 2, strokeWidth);
            strokePath.lineTo(halfW / 3, strokeWidth);
            strokePath.lineTo(halfW / 3 + strokeWidth, strokeWidth * 3);
            strokePath.lineTo(width - (halfW / 3) - strokeWidth, strokeWidth * 3);
            strokePath.lineTo(width - (halfW / 3), strokeWidth);
            strokePath.lineTo(width - strokeWidth * 2, strokeWidth);
            strokePath.lineTo(width - strokeWidth, strokeWidth * 2);
            strokePath.lineTo(width - strokeWidth, height - strokeWidth * 4);
            strokePath.lineTo(width - strokeWidth * 2, height - strokeWidth * 3);
            strokePath.lineTo(width - (halfW / 3), height - strokeWidth * 3);
            strokePath.lineTo(width - (halfW / 3) - strokeWidth, height - strokeWidth);
            strokePath.lineTo(halfW / 3 + strokeWidth, height - strokeWidth);
            strokePath.lineTo(halfW / 3, height - strokeWidth * 3);
            strokePath.lineTo(strokeWidth * 2, height - strokeWidth * 3);
            strokePath.lineTo(strokeWidth, height - strokeWidth * 4);
            strokePath.lineTo(strokeWidth, strokeWidth * 2);
            // The path returns to the start point with lineTo rather than close(), so this corner
            // is stroked as two line ends and not as a join.
            strokePath.lineTo(strokeWidth * 2, strokeWidth);

            cacheCanvas.drawPath(strokePath, strokePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
        else
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }
}
