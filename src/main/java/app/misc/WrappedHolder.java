package app.misc;

/**
 * Holds one WrappedItem in a final field; null is accepted.
 */
public final class WrappedHolder {
	
    public final WrappedItem wrapped;
	
    public WrappedHolder(WrappedItem wrapped) {
        this.wrapped = wrapped;
    }
}
