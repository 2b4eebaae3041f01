/*
 * Receives the view, the incoming insets and the padding saved before any insets, and returns the
 * insets to pass on.
 */
package padding;

import android.view.View;

import compat.SystemInsets;

/** Material ViewUtils.OnApplyWindowInsetsListener, given the view's padding from before insets. */
public interface InsetsListener {

    SystemInsets onApplyInsets(View view, SystemInsets insets, RelativePadding initialPadding);
}
