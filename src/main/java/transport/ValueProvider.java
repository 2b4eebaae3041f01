package transport;

/**
 * datatransport's Dagger provider role of MultiHandler (the event-store schema provider).
 */
public interface ValueProvider extends inject.Provider {
}
