package factories;

import components.ComponentSpec;

/** Firebase component factory that wraps a named component's own factory (kind 8). */
public class NamedComponentFactory {
    public final int kind;
    public final String name;
    public final ComponentSpec component;

    public NamedComponentFactory(int kind, String name, ComponentSpec component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }
}
