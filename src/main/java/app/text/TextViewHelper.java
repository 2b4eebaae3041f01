package app.text;

import android.widget.TextView;

/**
 * AppCompat's text helper: holds the TextView it works on.
 */
public class TextViewHelper {

    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
