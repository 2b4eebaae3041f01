/*
 * Immutable wrapper carrying one platform WindowInsets object, set once in the constructor.
 */
package app.core;

import android.view.WindowInsets;

/**
 * androidx.core WindowInsetsCompat: wraps the platform insets.
 */
public class WindowInsetsWrapper {

    public final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }
}
