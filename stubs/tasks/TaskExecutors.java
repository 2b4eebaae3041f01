// Stand-in for Google Tasks' TaskExecutors: MAIN_THREAD posts to the main looper.
package tasks;

import app.transport.ExecutorAdapter;

public final class TaskExecutors {

    public static final ExecutorAdapter MAIN_THREAD = new ExecutorAdapter();
}
