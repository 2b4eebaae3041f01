package app.misc;

/**
 * Holds one CrashlyticsCore in a final field; null is accepted.
 */
public final class WrappedHolder {
	
    public final CrashlyticsCore wrapped;
	
    public WrappedHolder(CrashlyticsCore wrapped) {
        this.wrapped = wrapped;
    }
}
