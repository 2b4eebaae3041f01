/*
 * Holds a public window field that the constructor never sets. The platform controller and
 * keyboard controller passed in are not kept.
 */
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import keyboard.KeyboardController;

/**
 * androidx.core WindowInsetsControllerCompat.Impl30: controls the window's insets through the
 * platform controller (API 30+).
 */
public class Api30InsetsController {

    public Window window;

    public Api30InsetsController(WindowInsetsController controller, KeyboardController keyboard) {
    }
}
