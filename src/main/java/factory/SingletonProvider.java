/*
 * Memoizing Provider: the first get asks the wrapped provider, then drops it and returns the
 * stored result on every later call.
 */
package factory;

import inject.Provider;

/** Dagger DoubleCheck: asks the delegate once and hands out that one value afterwards. */
public final class SingletonProvider implements Provider {
    private Provider delegate;
    private Object instance;

    private SingletonProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Wrapping an existing SingletonProvider returns it unchanged, so providers are never wrapped
     * twice.
     */
    public static Provider of(Provider delegate) {
        return delegate instanceof SingletonProvider ? delegate : new SingletonProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            instance = delegate.get();
            // Clearing the delegate marks the value as computed and lets the wrapped provider be
            // garbage-collected.
            delegate = null;
        }
        return instance;
    }
}
