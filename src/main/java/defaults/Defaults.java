/*
 * A shared, stateless ModuleFactory with no members of its own; callers use the single instance
 * field.
 */
package defaults;

import modules.ModuleFactory;

/** The fallback encoder ModuleRegistry is built with. */
public final class Defaults implements ModuleFactory {
    public static final Defaults instance = new Defaults();
}
