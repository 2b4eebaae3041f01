/*
 * Lets a component hand out the Handler that its tasks are posted to.
 */
package measurement;

import android.os.Handler;

/** GMS measurement component that owns a task runner to post work to. */
public interface TaskRunnerHolder {

    Handler getTaskRunner();
}
