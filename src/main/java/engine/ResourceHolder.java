/*
 * Single-method view of something that yields the object it holds through get.
 */
package engine;

/** Glide Resource: the object it holds. */
public interface ResourceHolder {

    Object get();
}
