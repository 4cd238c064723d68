package hitech.innovationlauncher.hiddenapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Pages change only from code. Touch events are neither intercepted nor consumed, so swipes never
 * move between pages and the events go back to the parent.
 */
public class NonSwipableViewPager extends androidx.viewpager.widget.ViewPager {
    public NonSwipableViewPager(Context context) {
        super(context);
        replaceScroller();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return false;
    }
    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    /**
     * Sets the superclass field mScroller to a FixedDurationScroller by reflection. If the field is
     * missing or rejects the value, the trace is printed and mScroller keeps its old value.
     */
    private void replaceScroller(){
        try {
            Field scroller = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()) );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
