package backend;

/** datatransport CreationContext: what a backend is created for. */
public class BackendConfig {
}
