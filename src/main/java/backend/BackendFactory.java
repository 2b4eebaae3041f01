/*
 * Creates a Backend for the given configuration.
 */
package backend;

/** datatransport BackendFactory. */
public interface BackendFactory {

    Backend createBackend(BackendConfig config);
}
