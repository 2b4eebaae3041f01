package app.inject;

/**
 * datatransport's Dagger provider role of CallbackHandler kind 5 (the package-name provider).
 */
public interface ValueProvider extends inject.Provider {
}
