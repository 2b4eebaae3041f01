/*
 * A single getter for the current time in milliseconds.
 */
package time;

/** datatransport Clock: the current time in milliseconds. */
public interface ClockProvider {

    long getTime();
}
