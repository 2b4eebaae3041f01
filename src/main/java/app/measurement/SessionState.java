/*
 * Mutable flag holder; initialized stays false until SessionManager's constructor sets it.
 */
package app.measurement;

/**
 * GMS measurement's logger component, as returned to the measurement service.
 */
public class SessionState {

    public boolean initialized;
}
