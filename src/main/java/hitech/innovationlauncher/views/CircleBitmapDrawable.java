/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds. The constructor puts the
 * bitmap in a clamped BitmapShader on an anti-aliased paint, onBoundsChange copies each new bounds
 * rect into a RectF, and draw fills that oval with the paint, so nothing shows until bounds are
 * set.
 */
package hitech.innovationlauncher.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Circle Bitmap Drawable
 */
public class CircleBitmapDrawable extends Drawable {

    private final Bitmap bitmap;
    private final RectF bounds;
    private final int intrinsicHeight;
    private final int intrinsicWidth;
    private final Paint paint;
    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bounds = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // No local matrix is set on the shader, so the bitmap is not scaled to the bounds; CLAMP
        // repeats edge pixels where the oval reaches past the bitmap.
        this.paint.setShader(new BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        // The intrinsic size is the bitmap's pixel size, fixed at construction.
        this.intrinsicWidth = bitmap.getWidth();
        this.intrinsicHeight = bitmap.getHeight();
    }

    public void draw(Canvas canvas) {

        canvas.drawOval(this.bounds, this.paint);
    }

    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    /**
     * Translucent because everything outside the oval stays transparent.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
    }

    public void setAlpha(int alpha) {
        // Skips the redraw when the alpha is unchanged.
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {

        this.paint.setDither(dither);
        invalidateSelf();
    }

    public void setFilterBitmap(boolean filter) {

        this.paint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
