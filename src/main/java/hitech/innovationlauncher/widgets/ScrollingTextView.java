/*
 * Overrides only isFocused and leaves every other TextView behaviour unchanged. The marquee itself
 * still has to be switched on through the view's ellipsize setting.
 */
package hitech.innovationlauncher.widgets;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view that keeps its marquee running, since it reports itself as always focused.
 */
public class ScrollingTextView extends TextView {
    public ScrollingTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
