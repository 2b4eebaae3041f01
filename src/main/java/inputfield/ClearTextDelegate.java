/*
 * Keeps the TextInputLayout whose end icon it refreshes, plus a field slot that callers fill in
 * later.
 */
package inputfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** Material ClearTextEndIconDelegate: the field it clears and the layout whose end icon it shows. */
public class ClearTextDelegate {
    public final TextInputLayout textInputLayout;
    /**
     * Left null by the constructor; callers assign it.
     */
    public EditText editText;

    public ClearTextDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Redraws the end icon for the field's current state. */
    public void refreshIconState() {
        // Delegates to the layout, so the icon's drawable state follows the field's current state.
        textInputLayout.refreshEndIconDrawableState();
    }
}
