package app.transport;

/** Generated datatransport object encoder; ModuleRegistry registers its one instance. */
public final class RegistryOne {
    public static final RegistryOne instance = new RegistryOne();
}
