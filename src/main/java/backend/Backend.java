package backend;

/** datatransport TransportBackend: sends event batches somewhere. */
public interface Backend {
}
