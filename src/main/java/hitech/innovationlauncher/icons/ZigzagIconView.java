/*
 * Draws three stroked shapes: an open stepped bracket down the left side, its mirror image down
 * the right side, and a closed outline in the middle that is symmetric about the centre. The
 * picture is built once into an offscreen bitmap on the first onDraw with a non-zero size and
 * afterwards only copied, so later colour or size changes do not show.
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

public class ZigzagIconView extends RelativeLayout {
	
    Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
	String colorHex;
	RectF bounds;
	Path path;
    RectF arcBounds;
    
	Bitmap cachedBitmap = null;
	Canvas cacheCanvas = null;
    
	public ZigzagIconView(Context context, String colorHex) {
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
    	// With a 600-pixel-wide view, width is 10, dim / 8 is 75 and dim / 4 is 150, and the
    	// stroke is width / 6 = 1 pixel.
    	int width = dim / 60;
    	int centerX = dim / 2;
    	int centerY = this.getHeight() / 2;
    	
        if (dim == 0 || this.getHeight() == 0) { return; }

        if(cachedBitmap == null) {
        	setLayerType (View.LAYER_TYPE_SOFTWARE, null);
            cachedBitmap = Bitmap.createBitmap (this.getWidth(), this.getHeight(), Config.ARGB_4444);
            cacheCanvas = new Canvas (cachedBitmap); 
            cacheCanvas.drawColor (Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            
            strokePaint.setStrokeWidth(width / 6);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));

            path.reset();
            // In that example the left bracket runs (0,20) to (75,20), steps down to (95,40),
            // continues to (150,40) and slants to (190, height - 20). It then runs back left to
            // (85, height - 20) and steps up through (75, height - 30) and (10, height - 30) to
            // (0, height - 40). The path is left open.
            path.moveTo(0, 2 * width);
            path.lineTo(dim / 8, 2 * width);
            path.lineTo(dim / 8 + 2 * width, 4 * width);
            path.lineTo(dim / 4, 4 * width);
            path.lineTo(dim / 4 + 4 * width, this.getHeight() - 2 * width);
            path.lineTo(dim / 8 + width, this.getHeight() - 2 * width);
            path.lineTo(dim / 8, this.getHeight() - 3 * width);
            path.lineTo(width, this.getHeight() - 3 * width);
            path.lineTo(0, this.getHeight() - 4 * width);
            cacheCanvas.drawPath(path, strokePaint);

            path.reset();
            // Mirrors the left bracket by subtracting each x from the view width, so the two
            // brackets stay symmetric for any width.
            path.moveTo(this.getWidth(), 2 * width);
            path.lineTo(this.getWidth() - dim / 8, 2 * width);
            path.lineTo(this.getWidth() - dim / 8 - 2 * width, 4 * width);
            path.lineTo(this.getWidth() - dim / 4, 4 * width);
            path.lineTo(this.getWidth() - dim / 4 - 4 * width, this.getHeight() - 2 * width);
            path.lineTo(this.getWidth() - dim / 8 - width, this.getHeight() - 2 * width);
            path.lineTo(this.getWidth() - dim / 8, this.getHeight() - 3 * width);
            path.lineTo(this.getWidth() - width, this.getHeight() - 3 * width);
            path.lineTo(this.getWidth(), this.getHeight() - 4 * width);
            cacheCanvas.drawPath(path, strokePaint);

            path.reset();
            // The middle outline starts and ends at (centerX, height - 20) and is symmetric about
            // centerX. With centerX = 300, its feet sit at 240 and 360, and its sides slant from
            // 200 and 400 near the bottom out to 180 and 420 at y = 40. A shallow notch dips to y
            // = 50 between x = 260 and 340.
            path.moveTo(centerX, this.getHeight() - 2 * width);
            path.lineTo(centerX + centerX / 5, this.getHeight() - 2 * width);
            path.lineTo(centerX + centerX / 5 + width, this.getHeight() - 4 * width);
            path.lineTo(centerX + centerX / 3, this.getHeight() - 4 * width);
            path.lineTo(centerX + centerX / 3 + 2 * width, 4 * width);
            path.lineTo(centerX + centerX / 6, 4 * width);
            path.lineTo(centerX + centerX / 6 - width, 5 * width);
            path.lineTo(centerX - centerX / 6 + width, 5 * width);
            path.lineTo(centerX - centerX / 6, 4 * width);
            path.lineTo(centerX - centerX / 3 - 2 * width, 4 * width);
            path.lineTo(centerX - centerX / 3, this.getHeight() - 4 * width);
            path.lineTo(centerX - centerX / 5 - width, this.getHeight() - 4 * width);
            path.lineTo(centerX - centerX / 5, this.getHeight() - 2 * width);
            path.lineTo(centerX, this.getHeight() - 2 * width);
            cacheCanvas.drawPath(path, strokePaint);

            canvas.drawBitmap (cachedBitmap, 0, 0, antiAliasPaint);
        }
        else { canvas.drawBitmap (cachedBitmap, 0, 0, antiAliasPaint); }
    }
}
