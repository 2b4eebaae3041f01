/*
 * Called when the pool has no free object to hand out.
 */
package pool;

/** Glide FactoryPools.Factory: makes a new pooled object. */
public interface PoolFactory {

    Object newInstance();
}
