/*
 * Draws a four-sided wedge that is full height at the left edge and narrows toward the right,
 * outlined and then filled with a translucent tint. It is rendered once into an offscreen bitmap
 * on the first onDraw with a non-zero size. Later calls only copy that bitmap, so colour or size
 * changes made afterwards do not show.
 */
package hitech.innovationlauncher.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class WedgeIconView extends RelativeLayout {
	
    Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
	String colorHex;
	RectF bounds;
	Path path;
    RectF arcBounds;
    
	Bitmap cachedBitmap = null;
	Canvas cacheCanvas = null;
    
	public WedgeIconView(Context context, String colorHex) {
		super(context);
		this.colorHex = colorHex;
		bounds = new RectF();
		arcBounds = new RectF();
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		path = new Path();
	}	

    @Override 
	protected void onDraw (Canvas canvas) {
        super.onDraw(canvas); 

    	int dim = this.getWidth();
    	// With a 200-pixel-wide view, width is 20 and (centerX * 3) / 2 = 150, so the right edge
    	// sits at x = 150 from y = 40 to height - 40, and the stroke is 10 pixels wide.
    	int width = dim / 10;
    	int centerX = dim / 2;
    	int centerY = this.getHeight() / 2;
    	
        if (dim == 0 || this.getHeight() == 0) { return; }

        if(cachedBitmap == null) {
        	setLayerType (View.LAYER_TYPE_SOFTWARE, null);
            cachedBitmap = Bitmap.createBitmap (this.getWidth(), this.getHeight(), Config.ARGB_4444);
            cacheCanvas = new Canvas (cachedBitmap); 
            cacheCanvas.drawColor (Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            
            strokePaint.setStrokeWidth(width / 2);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));

            path.reset();
            path.moveTo(0, 0);
            path.lineTo((centerX * 3) / 2, 2 * width);
            path.lineTo((centerX * 3) / 2, this.getHeight() - 2 * width);
            path.lineTo(0, this.getHeight());
            path.lineTo(0, 0);
            cacheCanvas.drawPath(path, strokePaint);

            // The fill retraces the same shape over the finished outline, with a "4D" alpha byte
            // ahead of the colour, so the translucent tint covers the stroke's inner half.
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            
            path.reset();
            path.moveTo(0, 0);
            path.lineTo((centerX * 3) / 2, 2 * width);
            path.lineTo((centerX * 3) / 2, this.getHeight() - 2 * width);
            path.lineTo(0, this.getHeight());
            path.lineTo(0, 0);
            cacheCanvas.drawPath(path, strokePaint);
            
            canvas.drawBitmap (cachedBitmap, 0, 0, antiAliasPaint);
        }
        else { canvas.drawBitmap (cachedBitmap, 0, 0, antiAliasPaint); }
    }
}
