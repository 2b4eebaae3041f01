package policy;

/** datatransport SchedulerConfig factory (kind 5): the upload back-off settings. */
public class BackoffPolicy {
    public final int kind;

    public BackoffPolicy(int kind) {
        this.kind = kind;
    }
}
