/*
 * Joins label and value with no separator, so any space or colon has to be part of label.
 */
package output;

import java.io.PrintStream;

/**
 * Prints a label and a value on one line.
 */
public final class TextOutput {

    private TextOutput() {
    }

    public static void printJoined(String label, String value, PrintStream out) {
        out.println(label + value);
    }
}
