package futures;

/**
 * androidx.concurrent CallbackToFutureAdapter.Completer role.
 */
public class FutureCompleter {
}
