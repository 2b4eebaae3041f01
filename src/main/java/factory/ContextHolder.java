/*
 * Immutable holder that hands out the one Context it was built with through its final public
 * field.
 */
package factory;

import android.content.Context;

/**
 * Dagger's InstanceFactory for the application Context in datatransport's component.
 */
public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
