/*
 * Draws the fan in onDraw from two values that setWallpaper sets: the line count taken from index,
 * and a translucent theme-coloured paint. One constructor serves XML inflation and keeps the
 * default index; the other builds a preview straight away. Each change calls invalidate, so the
 * next draw uses the new values.
 */
package hitech.innovationlauncher.customviews.fixedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherUtils;

/**
 * Code-drawn wallpaper 1 to 15 in the theme colour: wallpaper n is a fan of n + 1 lines from the
 * bottom-left corner over the view, so each one looks different.
 */
public class WallPaperView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Wallpaper used by views inflated from XML until setWallpaper is called.
     */
    private int index = 4;

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
    }

    /**
     * A preview of wallpaper index in the saved theme colour.
     */
    public WallPaperView(Context context, int index) {
        super(context);
        setWillNotDraw(false);
        setWallpaper(index, LauncherUtils.getThemeColor(context));
    }

    /**
     * themeColor is six hex digits without '#'.
     */
    public void setWallpaper(int index, String themeColor) {
        this.index = index;
        paint.setColor(Color.parseColor("#" + themeColor));
        // Alpha is set after the colour, because setColor replaces the alpha as well; 90 of 255 is
        // about 35 percent opacity.
        paint.setAlpha(90);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth(), height = getHeight();
        // Scales with the width but never drops below one pixel: a 300-pixel-wide view gives 2.
        paint.setStrokeWidth(Math.max(1, width / 150));
        for (int line = 0; line <= index; line++) {
            // With index 4 the shares are 0, 0.25, 0.5, 0.75 and 1. The lines end at the top-left
            // corner, the middle of the top edge, the top-right corner, halfway down the right
            // edge and the bottom-right corner.
            float share = (float) line / index;
            canvas.drawLine(0, height, width * Math.min(1, 2 * share), height * Math.max(0, 2 * share - 1), paint);
        }
    }
}
