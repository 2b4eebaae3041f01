/*
 * Single-method supplier; whether get returns a new or a shared value depends on the
 * implementation.
 */
package inject;

/**
 * Dagger/javax Provider: supplies a value on demand.
 */
public interface Provider {

    Object get();
}
