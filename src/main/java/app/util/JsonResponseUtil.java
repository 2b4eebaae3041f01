/*
 * Static helpers for response handling. Every print-and-check variant funnels into printAndCheck,
 * which appends the response to the caller's prefix, prints the result and reads one boolean key.
 * A string join and an integer scaling helper sit alongside.
 */
package app.util;

import java.io.PrintStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the response handlers: print a response after its log prefix and read its boolean
 * status key.
 */
public final class JsonResponseUtil {

    private JsonResponseUtil() {
    }

    /** Prints prefix + response and returns the response's boolean under key. */
    public static boolean printAndCheck(JSONObject json, StringBuilder prefix, PrintStream out, String key)
            throws JSONException {
        // The prefix builder is changed in place, so reusing one builder across calls keeps
        // earlier responses in it.
        prefix.append(json);
        // Printing happens before the key is read, so the response is logged even when the key is
        // missing.
        out.println(prefix.toString());
        // getBoolean throws JSONException when the key is absent or its value is neither a boolean
        // nor the string "true" or "false".
        return json.getBoolean(key);
    }

    public static boolean printAndCheckStatus(JSONObject json, StringBuilder prefix, PrintStream out, String key)
            throws JSONException {
        return printAndCheck(json, prefix, out, key);
    }

    public static boolean checkStatus(JSONObject json, StringBuilder prefix, PrintStream out, String key)
            throws JSONException {
        return printAndCheck(json, prefix, out, key);
    }

    public static boolean printAndGetBoolean(JSONObject json, StringBuilder prefix, PrintStream out, String key)
            throws JSONException {
        return printAndCheck(json, prefix, out, key);
    }

    public static boolean printAndGetFlag(JSONObject json, StringBuilder prefix, PrintStream out, String key)
            throws JSONException {
        return printAndCheck(json, prefix, out, key);
    }

    public static boolean logAndGetBoolean(JSONObject json, StringBuilder prefix, PrintStream out, String key)
            throws JSONException {
        return printAndCheck(json, prefix, out, key);
    }

    public static String buildString(String a, String b, String c) {
        return a + b + c;
    }

    /** value * numerator / denominator + extra, e.g. a map capacity for a given size. */
    public static int scaledCapacity(int value, int numerator, int denominator, int extra) {
        // Integer math with the multiplication done first: value 10 with 4/3 and extra 1 gives
        // 40/3 = 13, plus 1 = 14; a large value can overflow int before the division.
        return value * numerator / denominator + extra;
    }
}
