/*
 * The constructor takes a maximum size and keeps nothing.
 */
package loaders;

/** Glide ModelCache of the given size. */
public class ModelCache {

    public ModelCache(long maxSize) {
    }
}
