/*
 * Counts new sessions from zero; onNewSession adds one without synchronization.
 */
package measurement;

/**
 * GMS measurement's lifecycle component: told when a new session begins.
 */
public class SessionLifecycle {

    public long sessionCount;

    public void onNewSession() {
        sessionCount++;
    }
}
