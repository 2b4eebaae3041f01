package schema;

/** A datatransport message type that ModuleRegistry has an encoder for. */
public final class Epsilon {
}
