/*
 * Enables the done button of the user-name screen only when the watched text and one other name
 * field both hold text. Mode 0 checks the first-name field as the other field and any other mode
 * checks the last-name field. Each edit of the watched text repaints the button and sets whether
 * it can be clicked. The before and after callbacks do nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.queue.user.R;
import com.queue.user.activityes.UserNameActivity;

public final class UserNameTextWatcher implements TextWatcher {
    public final UserNameActivity activity;
    public final int mode;

    public UserNameTextWatcher(UserNameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                int length = s.length();
                UserNameActivity activity = this.activity;
                // The watched text is tested by raw length, but the other field only after
                // trimming. So if the watched text is two spaces it counts as filled, while a
                // first-name field of two spaces counts as empty and disables the button.
                if (length != 0 && !activity.firstNameField.getText().toString().trim().isEmpty()) {
                    activity.doneButton.setBackgroundResource(R.drawable.queue_details_btn_bg);
                    activity.doneButton.setClickable(true);
                } else {
                    // Any failed check reverts to the gray style and makes the button unclickable.
                    activity.doneButton.setBackgroundResource(R.drawable.gray_button_bg);
                    activity.doneButton.setClickable(false);
                }
                return;
            default:
                int length2 = s.length();
                UserNameActivity activity2 = this.activity;
                // Same rule as mode 0, with the last-name field as the other field.
                if (length2 != 0 && !activity2.lastNameField.getText().toString().trim().isEmpty()) {
                    activity2.doneButton.setBackgroundResource(R.drawable.queue_details_btn_bg);
                    activity2.doneButton.setClickable(true);
                } else {
                    activity2.doneButton.setBackgroundResource(R.drawable.gray_button_bg);
                    activity2.doneButton.setClickable(false);
                }
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
            default:
        }
    }
}
