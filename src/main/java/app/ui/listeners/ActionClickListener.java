/*
 * Dispatches a click to one of five behaviours picked by the integer mode given at construction,
 * casting the shared target to the type that mode needs. Mode 0 opens the link text of a
 * search-result details screen in a viewing activity, mode 1 dismisses a date picker, mode 2
 * empties a text field, mode 3 forwards the click to an icon handler, and any other value toggles
 * password masking. Pairing a mode with a target of another type makes the cast in onClick throw
 * ClassCastException.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import inputfield.ClearTextDelegate;
import inputfield.IconClickDelegate;
import inputfield.PasswordToggleDelegate;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SearchResultDetailsScreenActivity host = (SearchResultDetailsScreenActivity) this.target;
                String url = (String) host.linkText.getText();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + url)));
                    System.out.println("find1" + url);
                    // Passing zero for both animations suppresses the activity transition.
                    host.overridePendingTransition(0, 0);
                } else {
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    System.out.println("find2" + url);
                    host.overridePendingTransition(0, 0);
                }
                return;
            case 1:
                ((MaterialDatePicker) this.target).dismiss();
                return;
            case 2:
                ClearTextDelegate owner = (ClearTextDelegate) this.target;
                EditText editText = owner.editText;
                // Without a field the click does nothing; the icon state is refreshed only after
                // clearing, so it reflects the now-empty text.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    owner.refreshIconState();
                }
                return;
            case 3:
                ((IconClickDelegate) this.target).onIconClicked();
                return;
            default:
                PasswordToggleDelegate passwordOwner = (PasswordToggleDelegate) this.target;
                TextView editText2 = passwordOwner.passwordField;
                if (editText2 != null) {
                    // The cursor position is read before the transformation is swapped, because
                    // replacing the transformation method can move the cursor.
                    int selection = editText2.getSelectionEnd();
                    TextView field = passwordOwner.passwordField;
                    // A field that is currently masked is unmasked, and any other field gets the
                    // password mask, so each click flips between the two states.
                    if (field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordOwner.passwordField.setTransformationMethod(null);
                    } else {
                        passwordOwner.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when the field has no selection, and only a real
                    // position is restored.
                    if (selection >= 0) {
                        passwordOwner.passwordField.setSelection(selection);
                    }
                    passwordOwner.refreshIconState();
                }
                return;
        }
    }
}
