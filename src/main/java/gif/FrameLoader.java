/*
 * Data holder of the GifDecoder that frames come from; the field is public and assigned by
 * callers.
 */
package gif;

/** Glide GifFrameLoader: the decoder it loads frames with. */
public class FrameLoader {
    public GifDecoder decoder;
}
