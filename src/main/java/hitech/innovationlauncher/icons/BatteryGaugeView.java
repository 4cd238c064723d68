/*
 * Draws a circular battery gauge made of concentric rings that open at the top, a thick
 * translucent arc whose sweep follows level, tick marks, connecting lines, dots and a curved label
 * chosen by charging. Every size is derived from the view's width. The whole picture is rendered
 * once into an offscreen bitmap on the first onDraw with a non-zero size, and every later onDraw
 * only copies that bitmap. The constructor stores the inputs and allocates one reusable paint,
 * rectangle pair and path, which each drawing step reconfigures in turn, so the order of the paint
 * changes matters.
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
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import hitech.innovationlauncher.LauncherState;
import hitech.innovationlauncher.R;

public class BatteryGaugeView extends RelativeLayout {
	
    Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
	String colorHex;
	RectF bounds;
	Path path;
    RectF arcBounds;

    Context context;
    double level;
    boolean charging;
    
    Typeface typeface;
    
	/**
	 * Built on the first sized draw and never rebuilt, so later changes to level, charging,
	 * colorHex or the view size do not show in this instance.
	 */
	Bitmap cachedBitmap = null;
	Canvas cacheCanvas = null;
    
	public BatteryGaugeView(Context context, String colorHex, double level, Typeface typeface, boolean charging) {
		super(context);
		this.colorHex = colorHex;
		this.context = context;
		this.charging = charging;
		this.level = level;
		this.typeface = typeface;
		bounds = new RectF();
		arcBounds = new RectF();
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		path = new Path();
	}	

    @Override 
	protected void onDraw (Canvas canvas) {
        super.onDraw(canvas); 

    	// With a 300-pixel-wide view, width is 10, centerX is 150 and radius is 150 - 15 = 135,
    	// and each ring below steps inward from there. Because of integer division, views narrower
    	// than 30 pixels get a width of 0.
    	int dim = this.getWidth();
    	int width = dim / 30;
    	int centerX = dim / 2;
    	int centerY = this.getHeight() / 2;
    	int radius = (dim /2) - dim / 20;
    	int outerRadius = radius;
    	
        // Returns before layout has given the view a size, because a bitmap with a zero width or
        // height cannot be created.
        if (dim == 0 || this.getHeight() == 0) { return; }

        if(cachedBitmap == null) {
        	setLayerType (View.LAYER_TYPE_SOFTWARE, null);
            cachedBitmap = Bitmap.createBitmap (this.getWidth(), this.getHeight(), Config.ARGB_4444);
            cacheCanvas = new Canvas (cachedBitmap); 
            cacheCanvas.drawColor (Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            
            //FIRST BOUNDING CIRCLE
            strokePaint.setStrokeWidth(width / 6);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Android measures arc angles clockwise from the positive x axis, so starting at -45
            // and sweeping 270 leaves a 90-degree gap centred on the top.
            cacheCanvas.drawArc(bounds, -45, 270, false, strokePaint);

            //SECOND ARC
            radius -= width;
            strokePaint.setStrokeWidth(width * 2);
            // Scales level onto the 270-degree ring, so a level of 50 gives a 135-degree sweep
            // from the same -45 start. The 2-width stroke centred at 125 in the example fills the
            // band from 115 to 135, between the outer and third rings. The "4D" prefix puts an
            // alpha byte ahead of the colour when colorHex has six hex digits.
            double percentage = level * 2.7; //curSweep
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(bounds, -45, (float)percentage, false, strokePaint); 

            //THIRD ARC
            radius -= width;
            strokePaint.setStrokeWidth(width / 6);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(bounds, -45, 270, false, strokePaint);
            
            //BOUNDING RECTANGLES
            int tickRadius = radius - width / 2;
            arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
            strokePaint.setStrokeWidth(width);
            float startAngle = 170;
            for (int i = 0; i <= 10; i++) {
            	cacheCanvas.drawArc(arcBounds, startAngle, 1.5f, false, strokePaint);
            	startAngle += 5;
            }
            startAngle = -40;
            for (int i = 0; i <= 10; i++) {
            	cacheCanvas.drawArc(arcBounds, startAngle, 1.5f, false, strokePaint);
            	startAngle += 5;
            }
            
            
            //LINING LINES
            int thirdRadius = radius;
            radius -= 3 * width / 2;
            strokePaint.setStrokeWidth(width / 6);
            //left lines
            cacheCanvas.drawLine(centerX + (float)Math.cos(225 * Math.PI / 180) * outerRadius, 
            	centerY + (float)Math.sin(225 * Math.PI / 180) * outerRadius, 
            	centerX + (float)Math.cos(225 * Math.PI / 180) * radius, 
            	centerY + (float)Math.sin(225 * Math.PI / 180) * radius, strokePaint);
            //right lines
            cacheCanvas.drawLine(centerX + (float)Math.cos(-45 * Math.PI / 180) * outerRadius, 
            	centerY + (float)Math.sin(-45 * Math.PI / 180) * outerRadius, 
            	centerX + (float)Math.cos(-45 * Math.PI / 180) * radius, 
            	centerY + (float)Math.sin(-45 * Math.PI / 180) * radius, strokePaint);
            
            //TEXT 'CHARGING'
            int labelRadius = radius - 3 * width / 2 + width / 4;
            strokePaint.setStrokeWidth(5 * width + width / 2);
            strokePaint.setColor(Color.parseColor("#33" + colorHex));
            arcBounds.set(centerX - labelRadius, centerY - labelRadius, centerX + labelRadius, centerY + labelRadius);
            cacheCanvas.drawArc(arcBounds, 195 - 180, 150, false, strokePaint);
            strokePaint.setStrokeWidth(width / 8);
            strokePaint.setTextSize(LauncherState.widthOver28);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setTypeface(typeface);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            path.reset();
            arcBounds.set(centerX - labelRadius, centerY - labelRadius, centerX + labelRadius, centerY + labelRadius);
            // The negative sweep makes the path run from 165 back to 15 degrees, so the label
            // reads left to right along the bottom and stays upright.
            path.addArc(arcBounds, 345 - 180, -150);
            if (charging) { cacheCanvas.drawTextOnPath(context.getResources().getString(R.string.charging), path, 0, 0, strokePaint); }
            else { cacheCanvas.drawTextOnPath(context.getResources().getString(R.string.disCharging), path, 0, 0, strokePaint); }
            
            //FOURTH BOUNDING CIRCLES
            radius -= 2 * width;
            strokePaint.setStrokeWidth(width / 6);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius); 
            // Two 45-degree arcs flank the sides, one from 175 to 220 and one from 5 back to -40,
            // and the four dots below mark their ends.
            cacheCanvas.drawArc (bounds, 360 - 185, 45, false, strokePaint); 
            cacheCanvas.drawArc (bounds, 0 + 5, -45, false, strokePaint); 
            
            //DOTS
            strokePaint.setStyle(Paint.Style.FILL);
            cacheCanvas.drawCircle(
            		centerX + (float)Math.cos(-40 * Math.PI / 180) * radius,
            		centerY + (float)Math.sin(-40 * Math.PI / 180) * radius,
            		width / 6, strokePaint);
            cacheCanvas.drawCircle(
            		centerX + (float)Math.cos(220 * Math.PI / 180) * radius,
            		centerY + (float)Math.sin(220 * Math.PI / 180) * radius,
            		width / 6, strokePaint);
            cacheCanvas.drawCircle(
            		centerX + (float)Math.cos(175 * Math.PI / 180) * radius,
            		centerY + (float)Math.sin(175 * Math.PI / 180) * radius,
            		width / 6, strokePaint);
            cacheCanvas.drawCircle(
            		centerX + (float)Math.cos(5 * Math.PI / 180) * radius,
            		centerY + (float)Math.sin(5 * Math.PI / 180) * radius,
            		width / 6, strokePaint);

            //FINAL FIFTH BOUNDING CIRCLE
            strokePaint.setStyle(Paint.Style.STROKE);
            // The fifth ring, at 60 in the example, keeps the width / 6 stroke. Its bottom arc
            // matches the label band's 15-to-165-degree span, and the two lines that follow join
            // its ends out to thirdRadius.
            radius -= 2 * width;
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(bounds, 195- 180, 150, false, strokePaint);

            //FINAL FIFTH LINING LINES
            //right lines
            cacheCanvas.drawLine(centerX + (float)Math.cos(15 * Math.PI / 180) * thirdRadius, 
            	centerY + (float)Math.sin(15 * Math.PI / 180) * thirdRadius, 
            	centerX + (float)Math.cos(15 * Math.PI / 180) * radius, 
            	centerY + (float)Math.sin(15 * Math.PI / 180) * radius, strokePaint);
            //left lines
            cacheCanvas.drawLine(centerX + (float)Math.cos(165 * Math.PI / 180) * thirdRadius, 
            	centerY + (float)Math.sin(165 * Math.PI / 180) * thirdRadius, 
            	centerX + (float)Math.cos(165 * Math.PI / 180) * radius, 
            	centerY + (float)Math.sin(165 * Math.PI / 180) * radius, strokePaint);

            // A 90-degree arc from 225 to 315 closes the top of the fifth ring, and the two dots
            // after it mark its ends.
            cacheCanvas.drawArc(bounds, 180 + 45, 90, false, strokePaint);
            
            //FINAL FIFTH DOTS
            cacheCanvas.drawCircle(
            		centerX + (float)Math.cos(225 * Math.PI / 180) * radius,
            		centerY + (float)Math.sin(225 * Math.PI / 180) * radius,
            		width / 6, strokePaint);
            cacheCanvas.drawCircle(
            		centerX + (float)Math.cos(315 * Math.PI / 180) * radius,
            		centerY + (float)Math.sin(315 * Math.PI / 180) * radius,
            		width / 6, strokePaint);
            // This circle is three widths inside the fifth ring, 30 in the example, and is drawn
            // as an outline because the style is still STROKE.
            cacheCanvas.drawCircle(centerX, centerY, radius - 3 * width, strokePaint);
            
            // The call that builds the cache also draws it, so the view is not blank on its first
            // frame.
            canvas.drawBitmap (cachedBitmap, 0, 0, antiAliasPaint);
        }
        else { canvas.drawBitmap (cachedBitmap, 0, 0, antiAliasPaint); }
    }
}
