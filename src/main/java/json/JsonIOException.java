/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package json;

/**
 * Gson's JsonIOException.
 */
public class JsonIOException extends RuntimeException {

    public JsonIOException(String message) {
        super(message);
    }
}
