/*
 * Single-method callback that gets the view to act on and returns a boolean.
 */
package accessibility;

import android.view.View;

/**
 * androidx.core AccessibilityViewCommand, as Material's swipe-to-dismiss action uses it.
 */
public interface ViewCommand {

    boolean swipeDismissView(View view);
}
