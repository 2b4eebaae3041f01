/*
 * Four consent states, which SessionStatusMapper produces from one-character codes.
 */
package measurement;

/** GMS measurement consent status of one consent type. */
public enum SessionStatus {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
