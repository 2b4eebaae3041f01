/*
 * Static stream helpers: closing without letting an IOException escape, and reading a whole stream
 * into one String.
 */
package app.misc;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Crashlytics' CommonUtils file helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Closes the stream if there is one; a failure is only logged with the message. */
    public static void closeQuietly(Closeable closeable, String message) {
        // A null closeable is a no-op, so callers can pass a stream that was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // The exception is written to the error log with the caller's message and then
                // swallowed.
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }

    /** Same as closeQuietly. */
    public static void closeOrLog(Closeable closeable, String message) {
        closeQuietly(closeable, message);
    }

    /** The whole stream as text. */
    public static String readStream(InputStream stream) {
        // The \A delimiter matches only at the start of input, so the first token is the entire
        // stream.
        Scanner scanner = new Scanner(stream).useDelimiter("\\A");
        // An empty stream has no token and gives an empty string; neither the scanner nor the
        // stream is closed here.
        return scanner.hasNext() ? scanner.next() : "";
    }
}
