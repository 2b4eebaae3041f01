package keyboard;

import android.view.View;

/**
 * androidx.core SoftwareKeyboardControllerCompat: the soft keyboard of a view.
 */
public class KeyboardController {

    public final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}
