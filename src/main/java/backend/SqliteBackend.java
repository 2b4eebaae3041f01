/*
 * Backend implementation constructed from a Context and a kind code.
 */
package backend;

import android.content.Context;

/** A backend built on the app's context (kind 0). */
public class SqliteBackend implements Backend {

    public SqliteBackend(Context context, int kind) {
    }
}
