/*
 * Both overloads default to doing nothing, so an implementer that overrides neither ignores
 * completion entirely.
 */
package tasks;

/**
 * Google Tasks' OnCompleteListener. The callers take the completed task under two names
 * (Task, PendingTask); an implementer overrides the one it uses.
 */
public interface CompletionListener {

    default void onComplete(Task<?> task) {
    }

    default void onComplete(PendingTask task) {
    }
}
