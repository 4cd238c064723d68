package hitech.innovationlauncher.icons;

import android.graphics.Path;

/**
 * One Path is reused. Each buildPolygon call replaces its contents, and getPath returns that same
 * instance.
 */
public class PolygonPathBuilder {
	 //the Path we will be building
	 private Path path;    
	    
	    public PolygonPathBuilder() {
	        super();
	        path = new Path();
	    }
	    
	    //centerX & centerY: coordinates of the center of the polygon
	    //radius: radius of the polygon.
	    //sides: number of sides
	    public void buildPolygon(float centerX, float centerY, float radius, int sides){
	        double angle;
	        // With sides below 2 the loop never runs and the path is a single point.
	        double internalAngle = ((Math.PI * 2) / sides);
	        path.reset();
	        //move to the first coordinate on the path
	        path.moveTo((float)(radius * Math.cos(0) + centerX),(float)(radius * Math.sin(0) + centerY));
	        for (int s = 1; s < sides; s++) {
	            angle = s * internalAngle;
	            path.lineTo((float)(radius * Math.cos(angle) + centerX),(float)(radius * Math.sin(angle) + centerY));
	        }
	        path.close();
	    }
	    
	    // gets the final Path object we are going to use.
	    public Path getPath() {
	        return path;
	    }
}
