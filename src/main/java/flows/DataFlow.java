/*
 * Single-method source that returns its current value on each call to value.
 */
package flows;

/**
 * kotlinx.coroutines Flow role: the store's data as it is now.
 */
public interface DataFlow {

    Object value();
}
