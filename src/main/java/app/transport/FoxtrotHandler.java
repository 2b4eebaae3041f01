package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class FoxtrotHandler {
    public static final FoxtrotHandler instance = new FoxtrotHandler();
}
