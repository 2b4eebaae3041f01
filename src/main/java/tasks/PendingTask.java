package tasks;

/**
 * Google Tasks' Task as MultiHandler's completion listener names it.
 */
public abstract class PendingTask {
}
