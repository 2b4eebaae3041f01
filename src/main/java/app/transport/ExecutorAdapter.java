/*
 * Adapts several task targets to Executor, with mode choosing how execute hands off a Runnable.
 * Mode 0 submits it to an ExecutorService wrapped in an error-logging PriorityRunnable, 1 posts it
 * to a TaskRunnerHolder's runner, 3 posts it to the Handler stored in a ServiceConfig, and 2 or
 * any other value posts it to a MainHandler.
 */
package app.transport;

import app.callbacks.ServiceConfig;
import handler.MainHandler;
import measurement.TaskRunnerHolder;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorAdapter implements Executor {

    public final int mode;
    public final Object target;

    public ExecutorAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Defaults to mode 2, posting onto a MainHandler bound to the main looper.
     */
    public ExecutorAdapter() {
        mode = 2;
        MainHandler mainHandler = new MainHandler(Looper.getMainLooper(), 0, false);
        Looper.getMainLooper();
        target = mainHandler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                PriorityRunnable priorityRunnable =
                        new PriorityRunnable(command, 0);
                ((ExecutorService) target).execute(priorityRunnable);
                break;
            case 1:
                ((TaskRunnerHolder) target).getTaskRunner().post(command);
                break;
            case 2:
                ((MainHandler) target).post(command);
                break;
            case 3:
                ((Handler) ((ServiceConfig) target).preferenceStore).post(command);
                break;
            default:
                ((MainHandler) target).post(command);
                break;
        }
    }
}
