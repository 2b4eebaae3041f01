/*
 * Three names for one lookup: load and get both delegate to getDrawable, which asks
 * ContextCompat.getDrawable.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads a drawable resource in the context's theme.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        // ContextCompat.getDrawable is nullable, so callers must handle a null result; a missing
        // id throws Resources.NotFoundException.
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable load(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    public static Drawable get(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }
}
