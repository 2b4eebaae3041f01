// Stand-in for Google Play services' Preconditions under the name QueueResponseHandler uses.
package validation;

public final class Checks {

    public static <T> T checkNotNull(T value) {
        return checks.Preconditions.checkNotNull(value);
    }
}
