/*
 * Both methods use Object, so callers cast the result to the array type they asked for.
 */
package pool;

/** Glide ArrayPool: get gives an array of at least the size, put returns it to the pool. */
public interface ArrayPool {

    Object get(Class<?> arrayClass, int size);

    void put(Object array);
}
