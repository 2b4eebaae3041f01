/*
 * Holder for one log tag constant; the private constructor prevents instances.
 */
package app.workdata;

/**
 * WorkManager's Data: the log tag it uses.
 */
public final class WorkData {

    public static final String tag = "WM-Data";

    private WorkData() {
    }
}
