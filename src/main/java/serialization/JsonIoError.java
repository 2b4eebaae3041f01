package serialization;

/**
 * Gson's JsonIOException.
 */
public class JsonIoError extends RuntimeException {

    public JsonIoError(String message) {
        super(message);
    }
}
