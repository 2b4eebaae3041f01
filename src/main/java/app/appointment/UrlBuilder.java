/*
 * Static string helpers in three groups, where each group is a set of aliases that delegate to one
 * method. The newBuilder group returns an open StringBuilder, the build group joins two parts, and
 * the buildUrl(builder, a, b) group appends two strings and returns the text. A typical chain
 * starts with startUrl, appends more parts, and ends with buildUrl(builder, a, b). applySelection
 * stands apart and only swaps the background drawable of an option view.
 */
package app.appointment;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Builds request URLs and log texts from their parts, and restyles the option views of the
 * notify-me dialog.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** A builder holding prefix, value and suffix, to which the caller appends the rest. */
    public static StringBuilder newBuilder(String prefix, Object value, String suffix) {
        // For ("a?id=", 7, "&x=") the builder holds "a?id=7&x=" and is ready for more appends.
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder of(String prefix, Object value, String suffix) {
        return newBuilder(prefix, value, suffix);
    }

    public static StringBuilder startUrl(String prefix, Object value, String suffix) {
        return newBuilder(prefix, value, suffix);
    }

    /** prefix + value. */
    public static String build(Object value, String prefix) {
        // Arguments come value first: build(3, "page=") returns "page=3", and a null value gives
        // "page=null".
        return prefix + value;
    }

    public static String buildUrl(Object value, String prefix) {
        return build(value, prefix);
    }

    public static String buildUrlPrefixed(Object value, String prefix) {
        return build(value, prefix);
    }

    public static String join(Object value, String prefix) {
        return build(value, prefix);
    }

    /** Appends a and b to the builder and returns its text. */
    public static String buildUrl(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String concat(StringBuilder builder, String a, String b) {
        return buildUrl(builder, a, b);
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return buildUrl(builder, a, b);
    }

    /** message + number. */
    public static String format(int number, String message) {
        return message + number;
    }

    /** Gives the option view the drawable as its background. */
    public static void applySelection(Fragment fragment, int drawableRes, TextView view) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        view.setBackground(ContextCompat.getDrawable(fragment.requireContext(), drawableRes));
    }
}
