/*
 * Static helper that loads a Typeface by font resource id through ResourcesCompat.getFont.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Reads a font resource.
 */
public final class FontLoader {

    /**
     * Private so the helper is never instantiated.
     */
    private FontLoader() {
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
