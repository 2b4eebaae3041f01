/*
 * Static helpers for the screens: print variants that all delegate to printLine, string
 * concatenation and appending, and label, translation and toast calls forwarded to DateLabelUtils.
 * The aliases are interchangeable; the real behavior lives in printLine, appendAll and the
 * DateLabelUtils methods.
 */
package app.utils;

import android.content.Context;

import java.io.PrintStream;

import app.misc.DateLabelUtils;

/**
 * Small logging, string and label helpers used across the screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Prints label followed by value on one line. */
    public static void printLine(String label, String value, PrintStream out) {
        // No separator is added, and a null label or value prints as the text null.
        out.println(label + value);
    }

    public static void logUrl(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printUrl(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printConcat(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void log(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printLabeled(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printMessage(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static void printLog(String label, String value, PrintStream out) {
        printLine(label, value, out);
    }

    public static String concat(String a, String b) {
        // A null part becomes the text null, as with any + concatenation.
        return a + b;
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        // Appends without separators; the caller's builder is changed in place and is not
        // returned.
        builder.append(a).append(b).append(c).append(d);
    }

    public static void appendQueryParams(StringBuilder builder, String a, String b, String c, String d) {
        // Same as appendAll: parts are added exactly as given, so any ? or & separators must
        // already be inside them.
        appendAll(builder, a, b, c, d);
    }

    /** The translated label with this id, or fallback. */
    public static String getLabel(int labelId, Context context, String fallback) {
        return DateLabelUtils.lookupLabel(labelId, context, fallback);
    }

    /** The translated text stored under this key, or the key itself. */
    public static String translate(Context context, String key) {
        return DateLabelUtils.getLabelName(context, key);
    }

    public static void showToast(int type, Context context, String text) {
        DateLabelUtils.showToast(type, context, text);
    }
}
