/*
 * Holds a session id string and a SessionState. checkInitialized throws when the given state is
 * null and otherwise does nothing.
 */
package measurement;

/** GMS measurement scion: its session id and logger. */
public class SessionManager {
    public String sessionId;
    public SessionState state;

    /** Throws IllegalStateException when the component is missing. */
    public static void checkInitialized(SessionState state) {
        if (state == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
