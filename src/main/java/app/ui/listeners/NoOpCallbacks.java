package app.ui.listeners;

import E0.h;

// Page callbacks that ignore every event.
public final class NoOpCallbacks implements h {
    /**
     * Empty bodies: every page event is received and dropped.
     */
    @Override public final void c(int idx) {}
    @Override public final void f(float offset, int itemCount, int viewportSize) {}
    @Override public final void d(int idx) {}
}
