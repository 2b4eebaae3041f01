/*
 * Concatenates label and value with no separator, so any spacing must be part of the label.
 */
package trace;

import java.io.PrintStream;

/**
 * Prints a label and a value on one line.
 */
public final class Console {

    private Console() {
    }

    public static void printPair(String label, String value, PrintStream out) {
        out.println(label + value);
    }
}
