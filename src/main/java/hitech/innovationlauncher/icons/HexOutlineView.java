/*
 * Draws a hexagon outline with flat top and bottom edges and points at the middle of the left and
 * right sides, inset one width from each side of the view. It is redrawn on every onDraw, with no
 * cache.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class HexOutlineView extends RelativeLayout {
	
    Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
	String colorHex;
	RectF bounds;
	Path path;

	public HexOutlineView(Context context, String colorHex) {
		super(context);
		this.colorHex = colorHex;
		bounds = new RectF();
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		path = new Path();
	}	
	
    @Override
	protected void onDraw (Canvas canvas) {
    	super.onDraw(canvas);

    	int dim = this.getWidth();
    	int centerY = this.getHeight() / 2;
    	// With a 400-pixel-wide view, width is 10, so the flat edges start 40 pixels in from each
    	// side and the stroke is 2 pixels wide.
    	int width = dim / 40;

        if (dim == 0 || this.getHeight() == 0) { return; }

        strokePaint.setStrokeWidth(width / 4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));

        path.reset();
        path.moveTo(4 * width, width);
        path.lineTo(this.getWidth() - 4 * width, width);
        path.lineTo(this.getWidth() - width, centerY);
        path.lineTo(this.getWidth() - 4 * width, this.getHeight() - width);
        path.lineTo(4 * width, this.getHeight() - width);
        path.lineTo(width, centerY);
        path.lineTo(4 * width, width); 
        canvas.drawPath(path, strokePaint);        
	}
}
