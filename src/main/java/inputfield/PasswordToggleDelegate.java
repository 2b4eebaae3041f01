/*
 * Keeps the TextInputLayout whose end icon it refreshes, plus a password field slot that callers
 * fill in later.
 */
package inputfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Material PasswordToggleEndIconDelegate: the password field and the layout whose end icon toggles it. */
public class PasswordToggleDelegate {
    public final TextInputLayout textInputLayout;
    /**
     * Left null by the constructor; callers assign it.
     */
    public EditText passwordField;

    public PasswordToggleDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Redraws the end icon for the field's current state. */
    public void refreshIconState() {
        // Delegates to the layout, so the icon's drawable state follows the password field's
        // current state.
        textInputLayout.refreshEndIconDrawableState();
    }
}
