/*
 * Maps a consent code character to a SessionStatus through static methods only. The private
 * constructor stops anyone from creating an instance.
 */
package measurement;

/** Reads a consent status from its one-character code. */
public final class SessionStatusMapper {

    private SessionStatusMapper() {
    }

    /** '+' is POLICY, '0' DENIED, '1' GRANTED; any other character UNINITIALIZED. */
    public static SessionStatus fromChar(char code) {
        switch (code) {
            case '+':
                return SessionStatus.POLICY;
            case '0':
                return SessionStatus.DENIED;
            case '1':
                return SessionStatus.GRANTED;
            default:
                // Unknown codes, such as 'x' or a space, fall back to UNINITIALIZED instead of
                // throwing.
                return SessionStatus.UNINITIALIZED;
        }
    }
}
