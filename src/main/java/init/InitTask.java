/*
 * Runnable whose constructor keeps neither argument and whose run does nothing, so scheduling it
 * has no effect.
 */
package init;

import scheduling.SchedulerConfig;

/**
 * datatransport WorkInitializer.ensureContextsScheduled (kind 2). This app keeps no event store,
 * so there are no pending contexts to schedule.
 */
public class InitTask implements Runnable {

    public InitTask(SchedulerConfig config, int kind) {
    }

    @Override
    public void run() {
    }
}
