/*
 * Single-method factory; create returns the value as a plain Object.
 */
package creators;

/**
 * A factory of one value.
 */
public interface Creator {

    Object create();
}
