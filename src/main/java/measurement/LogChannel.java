/*
 * Writes to the Android log at a fixed priority under the tag FA. The argument helpers build
 * strings of the form "message: a, b, c" and pass them to logMessage.
 */
package measurement;

import android.util.Log;

/**
 * One level of GMS measurement's log: writes a message with up to three arguments.
 */
public class LogChannel {

    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void logMessage(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.println(priority, "FA", String.valueOf(message));
    }

    public void logOneArg(Object arg, String message) {
        logMessage(message + ": " + arg);
    }

    public void logTwoArgs(Object arg1, String message, Object arg2) {
        // Arguments always print after the message, whatever order they are passed in:
        // logTwoArgs(7, "Retry", "x") writes "Retry: 7, x".
        logMessage(message + ": " + arg1 + ", " + arg2);
    }

    public void logThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        logMessage(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
