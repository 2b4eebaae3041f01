package scheduling;

/** datatransport Uploader/Scheduler role handed to TransportRuntime. */
public interface Scheduler {
}
