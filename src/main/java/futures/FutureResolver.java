/*
 * Callback given a FutureCompleter to start the work; whatever it returns or throws goes back to
 * its caller.
 */
package futures;

/**
 * androidx.concurrent CallbackToFutureAdapter.Resolver: attaches the completer to the work.
 */
public interface FutureResolver {

    Object invokeFunction(FutureCompleter completer) throws Exception;
}
