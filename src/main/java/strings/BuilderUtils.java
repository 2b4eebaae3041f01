/*
 * Wraps new StringBuilder(start) so that call sites can append to a preset prefix.
 */
package strings;

/**
 * Starts a StringBuilder with a given text.
 */
public final class BuilderUtils {

    private BuilderUtils() {
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
