/*
 * Wraps a log tag that is fixed at construction and answers, through Log.isLoggable, whether a
 * level is enabled for that tag.
 */
package measurement;

import android.util.Log;

/** GMS measurement logger: whether messages of a level are logged under its tag. */
public class SessionState {
    public final String tag;

    public SessionState(String tag) {
        this.tag = tag;
    }

    /** level is an android.util.Log level, e.g. 3 for DEBUG. */
    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }
}
