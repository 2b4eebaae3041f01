/*
 * Holds no state, so every kind value builds the same empty object.
 */
package policy;

/** datatransport SchedulerConfig factory (kind 5): the upload back-off settings. */
public class BackoffPolicy {

    public BackoffPolicy(int kind) {
    }
}
