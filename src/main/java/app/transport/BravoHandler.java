package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class BravoHandler {
    public static final BravoHandler instance = new BravoHandler();
}
