package measurement;

/**
 * A GMS measurement flag: its name and default value.
 */
public class FlagDefinition {

    public final String name;
    public final long defaultValue;

    public FlagDefinition(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
