/*
 * Callback that receives a view's insets and returns the insets to pass on.
 */
package app.core;

import android.view.View;

/**
 * androidx.core OnApplyWindowInsetsListener.
 */
public interface InsetsListener {

    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
