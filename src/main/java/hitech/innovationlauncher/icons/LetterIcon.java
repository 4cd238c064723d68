/*
 * Draws the first character of a label, upper-cased and white, centred in the view. When the label
 * matches LauncherUtils.getFullWeekday() ignoring case, it adds a translucent disc with a solid
 * ring behind it. The drawing goes into a bitmap on the first nonzero-size draw and is reused
 * after that; onSizeChanged drops the bitmap so the next draw rebuilds it at the new size.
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
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.LauncherUtils;

public class LetterIcon extends RelativeLayout {

    /**
     * letter must be non-null and non-empty for equalsIgnoreCase and substring(0, 1). color must
     * be six hex digits without '#', since onDraw builds both "#" + color and "#4D" + color from
     * it.
     */
    public LetterIcon(Context context, String color, String letter, Typeface typeface) {
        super(context);
        this.letter = letter;
        this.color = color;
        bounds = new RectF();
        this.typeface = typeface;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas canvas = null;
    RectF bounds;
    Paint strokePaint;
    Path path;
    String letter;
    String color;
    Typeface typeface;

    // ==========================[ON DRAW]===========================
    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        int width = getWidth();
        int height = getHeight();
        // A sixtieth of the width; 120 gives 2, so a stroke of 4, a ring radius of 40 - 2 = 38,
        // and text dropped 18 below the path.
        int cs = width / 60;
        if (width == 0 || height == 0) return;
        if (bitmap == null) {

            // --> Enable software layers
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // --> Create bitmap
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            strokePaint.setStrokeWidth(cs * 2);
            // Only today's weekday is highlighted. The fill sets alpha 0x4D (77 of 255), and a
            // fill followed by a stroke of the same circle gives a translucent disc with a solid
            // outline.
            if (letter.equalsIgnoreCase(LauncherUtils.getFullWeekday())) 
            {
                // -> Set style to filled
                strokePaint.setStyle(Paint.Style.FILL);

                // -> Draw translucent circle with an outline
                strokePaint.setColor(Color.parseColor("#4D" + color));
                canvas.drawPath(path, strokePaint);
                canvas.drawCircle(width / 2, height / 2, width / 3 - cs, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + color));
                canvas.drawCircle(width / 2, height / 2, width / 3 - cs, strokePaint);
            }
            
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);

            // -> Draw the letter
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            // The text size comes from shared launcher state, not from this view's size.
            strokePaint.setTextSize(LauncherState.widthOver28);
            path.reset();   
            // Horizontal baseline at five eighths of the height, half the height long and centred
            // on width / 2; with centre alignment, the glyph sits at its midpoint.
            path.moveTo(width/2 - height/4, height * 5 / 8);
            path.lineTo(width/2 + height/4, height * 5 / 8);
            strokePaint.setTypeface(typeface);
            // The vertical offset of nine cs moves the glyph further down from that baseline.
            canvas.drawTextOnPath(letter.substring(0, 1).toUpperCase(), path, 0, cs * 10 - cs, strokePaint);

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
            // Recycling frees the old pixels, and onDraw then sees null and draws again at w by h.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
