/*
 * Holds a fixed int table, public and static, read by position.
 */
package measurement;

/**
 * GMS measurement's log-level switch map: level ordinal to branch (1 debug, 2 error, 3 warning,
 * 4 verbose, 5 info).
 */
public final class LogLevelMap {

    /**
     * Entry i holds i + 1.
     */
    public static final int[] levels = {1, 2, 3, 4, 5};

    private LogLevelMap() {
    }
}
