package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class AlphaHandler {
    public static final AlphaHandler instance = new AlphaHandler();
}
