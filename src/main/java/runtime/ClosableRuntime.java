/*
 * Its single close method declares no checked exceptions, so callers need no try block.
 */
package runtime;

/** datatransport's closeable event store, closed with the component. */
public interface ClosableRuntime {

    void close();
}
