/*
 * Static pass-throughs that forward each argument unchanged to the matching DateLabelUtils method
 * and return its result, so callers have one entry point for text shown on screen.
 */
package common;

import android.content.Context;

import app.misc.DateLabelUtils;

/**
 * Label, toast and date helpers of the response handlers (the statics of DateLabelUtils).
 */
public final class UiText {

    /**
     * Private, so the class is only used through its statics.
     */
    private UiText() {
    }

    /** The translated label with this id, or fallback. */
    public static String label(int labelId, Context context, String fallback) {
        return DateLabelUtils.lookupLabel(labelId, context, fallback);
    }

    /** The translated text stored under this key, or the key itself. */
    public static String localize(Context context, String key) {
        return DateLabelUtils.getLabelName(context, key);
    }

    public static void toast(int type, Context context, String text) {
        // type reaches DateLabelUtils as given; this class attaches no meaning to it.
        DateLabelUtils.showToast(type, context, text);
    }

    public static String ordinalSuffix(Context context, int number) {
        return DateLabelUtils.ordinalSuffix(context, number);
    }

    public static String formatDate(String date) {
        return DateLabelUtils.normalizeDate(date);
    }
}
