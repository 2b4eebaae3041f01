/*
 * Data holder of a frame loader typed as Object, so callers must cast it.
 */
package gif;

/** Glide GifDrawable.GifState: the frame loader of the drawable. */
public class GifState {
    public Object frameLoader;
}
