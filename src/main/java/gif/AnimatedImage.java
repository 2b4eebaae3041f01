/*
 * Data holder pointing at a GifState; the field is public and stays unset until a caller assigns
 * it.
 */
package gif;

/** Glide GifDrawable: its state. */
public class AnimatedImage {
    public GifState state;
}
