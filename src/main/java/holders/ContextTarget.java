/*
 * Holds nothing; the constructor takes a Context and keeps no field.
 */
package holders;

import android.content.Context;

/** Built from a context, which nothing reads. */
public class ContextTarget {

    public ContextTarget(Context context) {
    }
}
