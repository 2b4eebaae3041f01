package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class GammaHandler {
    public static final GammaHandler instance = new GammaHandler();
}
