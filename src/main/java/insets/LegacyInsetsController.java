/*
 * The constructor accepts a window and a keyboard controller and keeps neither.
 */
package insets;

import android.view.Window;

import keyboard.KeyboardController;

/**
 * androidx.core WindowInsetsControllerCompat.Impl20: controls the window's insets through its
 * flags (before API 30).
 */
public class LegacyInsetsController {

    public LegacyInsetsController(Window window, KeyboardController keyboard) {
    }
}
