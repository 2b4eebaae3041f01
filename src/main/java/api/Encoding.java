/*
 * Value type compared by name alone: two instances with equal names are equal and share a hash
 * code, so they work as map keys.
 */
package api;

/** datatransport Encoding: a named payload encoding such as "proto". */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
