package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class DeltaHandler {
    public static final DeltaHandler instance = new DeltaHandler();
}
