/*
 * Three names for one lookup: load and get both delegate to getColor, which returns the packed
 * ARGB int from ContextCompat.getColor.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads a color resource in the context's theme.
 */
public final class ColorLoader {

    private ColorLoader() {
    }

    public static int getColor(Context context, int colorRes) {
        // A missing resource id throws Resources.NotFoundException.
        return ContextCompat.getColor(context, colorRes);
    }

    public static int load(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int get(Context context, int colorRes) {
        return getColor(context, colorRes);
    }
}
