/*
 * Draws a frame with chamfered corners and a notch in its top and bottom edges, plus two small
 * trapezoids that sit inside those notches, first outlined and then filled with a translucent
 * version of the colour. Everything is recomputed and drawn straight to the view's canvas on every
 * onDraw, reusing one paint and one path.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class CubeIconView extends RelativeLayout {
	
    Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
	String colorHex;
	RectF bounds;
	Path path;

	public CubeIconView(Context context, String colorHex) {
		super(context);
		this.colorHex = colorHex;
		bounds = new RectF();
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		path = new Path();
	}	
	
    @Override
	protected void onDraw (Canvas canvas) {
    	super.onDraw(canvas);

    	// Sizes scale from the width: a 600-pixel-wide view gives width 10, centerX 300 and
    	// centerX / 3 = 100, and the stroke is width / 4 = 2 pixels.
    	int dim = this.getWidth();
    	int centerX = this.getWidth() / 2;
    	int centerY = this.getHeight() / 2;
    	int width = dim / 60;

        if (dim == 0 || this.getHeight() == 0) { return; }

        strokePaint.setStrokeWidth(width / 4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));

        path.reset();
        // In that example the outline runs from (20,10) to (100,10), then drops to y = 30 between
        // x = 110 and 490 to form the top notch. It rises to the top-right chamfer
        // (580,10)-(590,20) and runs down the right side. The bottom edge mirrors the same shape,
        // with its notch dipping to height - 10.
        path.moveTo(2 * width, width);
        path.lineTo(centerX / 3, width);
        path.lineTo(centerX / 3 + width, 3 * width);
        path.lineTo(this.getWidth() - centerX / 3 - width, 3 * width);
        path.lineTo(this.getWidth() - centerX / 3, width);
        path.lineTo(this.getWidth() - 2 * width, width); 
        path.lineTo(this.getWidth() - width, 2 * width); 
        path.lineTo(this.getWidth() - width, this.getHeight() - 4 * width); 
        path.lineTo(this.getWidth() - 2 * width, this.getHeight() - 3 * width); 
        path.lineTo(this.getWidth() - centerX / 3, this.getHeight() - 3 * width);
        path.lineTo(this.getWidth() - centerX / 3 - width, this.getHeight() - width);
        path.lineTo(centerX / 3 + width, this.getHeight() - width);
        path.lineTo(centerX / 3, this.getHeight() - 3 * width);
        path.lineTo(2 * width, this.getHeight() - 3 * width);
        path.lineTo(width, this.getHeight() - 4 * width); 
        path.lineTo(width, 2 * width); 
        path.lineTo(2 * width, width);
        canvas.drawPath(path, strokePaint);
        
        path.reset();
        // The top trapezoid spans x = 200 to 400 at y = 10 and widens by one width on each side,
        // to 190..410, at y = 20, inside the top notch. The next one repeats the shape three
        // widths above the bottom.
        path.moveTo(centerX - centerX / 3, width);
        path.lineTo(centerX + centerX / 3, width);
        path.lineTo(centerX + centerX / 3 + width, 2 * width);
        path.lineTo(centerX - centerX / 3 - width, 2 * width);
        path.lineTo(centerX - centerX / 3, width);
        canvas.drawPath(path, strokePaint);
        
        path.reset();
        path.moveTo(centerX - centerX / 3, this.getHeight() - 3 * width);
        path.lineTo(centerX + centerX / 3, this.getHeight() - 3 * width);
        path.lineTo(centerX + centerX / 3 + width, this.getHeight() - 2 * width);
        path.lineTo(centerX - centerX / 3 - width, this.getHeight() - 2 * width);
        path.lineTo(centerX - centerX / 3, this.getHeight() - 3 * width);
        canvas.drawPath(path, strokePaint);
        
        // The fill pass retraces both trapezoids after their outlines, so the translucent fill
        // lies over the inner half of their strokes. The "4D" prefix puts an alpha byte ahead of
        // colorHex.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#4D" + colorHex));
        
        path.reset();
        path.moveTo(centerX - centerX / 3, width);
        path.lineTo(centerX + centerX / 3, width);
        path.lineTo(centerX + centerX / 3 + width, 2 * width);
        path.lineTo(centerX - centerX / 3 - width, 2 * width);
        path.lineTo(centerX - centerX / 3, width);
        canvas.drawPath(path, strokePaint);
        
        path.reset();
        path.moveTo(centerX - centerX / 3, this.getHeight() - 3 * width);
        path.lineTo(centerX + centerX / 3, this.getHeight() - 3 * width);
        path.lineTo(centerX + centerX / 3 + width, this.getHeight() - 2 * width);
        path.lineTo(centerX - centerX / 3 - width, this.getHeight() - 2 * width);
        path.lineTo(centerX - centerX / 3, this.getHeight() - 3 * width);
        canvas.drawPath(path, strokePaint);
	}
}
