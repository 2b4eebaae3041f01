/*
 * Holds a flag's default value; the name passed to the constructor is not kept.
 */
package measurement;

/**
 * A GMS measurement flag: its default value.
 */
public class FlagDefinition {

    public final long defaultValue;

    public FlagDefinition(String name, long defaultValue) {
        this.defaultValue = defaultValue;
    }
}
