/*
 * Flag lookup that returns each flag's default value, whatever package is asked for.
 */
package measurement;

/**
 * GMS measurement's flags and their values.
 */
public class MeasurementFlags {

    /** How long a saved deferred deep link stays valid, in milliseconds. */
    public static final FlagDefinition linkExpiry = new FlagDefinition("measurement.link_expiry_ms", 86400000L);

    /** The flag's value for a package (null: the app itself). */
    public long getLong(String packageName, FlagDefinition flag) {
        // The package name is not consulted, so every caller sees the same value; for linkExpiry
        // that is 86,400,000 ms, or 24 hours.
        return flag.defaultValue;
    }
}
