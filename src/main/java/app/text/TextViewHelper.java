/*
 * Helper constructed for one TextView; its only member is the constructor.
 */
package app.text;

import android.widget.TextView;

/**
 * AppCompat's text helper of a TextView.
 */
public class TextViewHelper {

    public TextViewHelper(TextView view) {
    }
}
