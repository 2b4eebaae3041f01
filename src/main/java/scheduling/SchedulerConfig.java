/*
 * executor is public and null until assigned, so it must be set before any startup work is posted.
 */
package scheduling;

import java.util.concurrent.Executor;

/** datatransport WorkInitializer: the executor its startup work runs on. */
public class SchedulerConfig {
    public Executor executor;
}
