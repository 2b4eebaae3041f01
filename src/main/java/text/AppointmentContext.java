package text;

/**
 * Starts a StringBuilder with a given text.
 */
public final class AppointmentContext {

    private AppointmentContext() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
