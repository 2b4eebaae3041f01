/*
 * Immutable record of a component's name, sets and two int codes. The sets are kept by reference,
 * not copied, so later changes to them show through.
 */
package components;

import java.util.Set;

/** Firebase Component: a named component with its interfaces, dependencies and factory. */
public class ComponentSpec {
    public final String name;
    public final Set provided;
    public final Set dependencies;
    public final int instantiation;
    public final int kind;
    public final Set events;

    public ComponentSpec(String name, Set provided, Set dependencies, int instantiation, int kind, Object factory,
                         Set events) {
        this.name = name;
        this.provided = provided;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.kind = kind;
        this.events = events;
    }
}
