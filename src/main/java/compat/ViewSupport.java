/*
 * One static WeakHashMap; an entry goes once its key is no longer strongly reachable.
 */
package compat;

import java.util.WeakHashMap;

/** androidx.core ViewCompat: its per-view property animators. */
public final class ViewSupport {
    public static final WeakHashMap propertyAnimators = new WeakHashMap();

    private ViewSupport() {
    }
}
