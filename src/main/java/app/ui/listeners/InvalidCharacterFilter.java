/*
 * Rejects typed or pasted text that contains a surrogate character or a character of the "other
 * symbol" category, which covers emoji stored as surrogate pairs. Both mode branches apply the
 * same test.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.Spanned;

public final class InvalidCharacterFilter implements InputFilter {
    public final int mode;

    public InvalidCharacterFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (mode) {
            case 0:
                // Only the inserted range from start to end is checked; text already in the field
                // is left alone.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        // Returning an empty string drops the whole insertion, so pasting "hi"
                        // followed by an emoji inserts nothing, not "hi".
                        return "";
                    }
                }
                // Returning null accepts the inserted text unchanged.
                return null;
            default:
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
        }
    }
}
