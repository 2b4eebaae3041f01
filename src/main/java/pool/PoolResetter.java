/*
 * Takes the object being released and returns nothing, so the reset happens in place.
 */
package pool;

/** Glide FactoryPools.Resetter: readies an object before it goes back to its pool. */
public interface PoolResetter {

    void reset(Object object);
}
