/*
 * Immutable inset values passed in left, top, right, bottom order; the getters return the stored
 * fields unchanged.
 */
package compat;

/** androidx.core WindowInsetsCompat's system window insets. */
public class SystemInsets {
    public final int left;
    public final int right;
    public final int bottom;

    /**
     * All four arguments are int, so a swapped order compiles without complaint.
     */
    public SystemInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
