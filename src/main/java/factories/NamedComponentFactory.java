/*
 * Holds nothing: its constructor accepts a kind, a name and a ComponentSpec and keeps none of
 * them.
 */
package factories;

import components.ComponentSpec;

/** Firebase component factory that wraps a named component's own factory (kind 8). */
public class NamedComponentFactory {

    public NamedComponentFactory(int kind, String name, ComponentSpec component) {
    }
}
