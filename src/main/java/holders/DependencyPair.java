/*
 * Immutable pair of two objects, set once in the constructor and exposed as final fields.
 */
package holders;

/**
 * Two captured dependencies.
 */
public class DependencyPair {

    public final Object first;
    public final Object second;

    public DependencyPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
