/*
 * The constructor takes a View and keeps nothing.
 */
package keyboard;

import android.view.View;

/**
 * androidx.core SoftwareKeyboardControllerCompat: the soft keyboard of a view.
 */
public class KeyboardController {

    public KeyboardController(View view) {
    }
}
