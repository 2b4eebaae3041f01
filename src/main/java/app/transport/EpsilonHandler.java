package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class EpsilonHandler {
    public static final EpsilonHandler instance = new EpsilonHandler();
}
