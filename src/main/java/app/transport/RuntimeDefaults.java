/*
 * Shares one ClockFactory, built with mode 3, as the component's default clock.
 */
package app.transport;

import clock.ClockFactory;

public abstract class RuntimeDefaults {
    public static final ClockFactory defaultClock = new ClockFactory(3);
}
