package support;

/**
 * A role of QueueResponseHandler with no member of its own.
 */
public interface SharedHandler {
}
