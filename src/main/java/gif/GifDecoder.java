/*
 * Data holder of the ByteBuffer with the encoded bytes to decode.
 */
package gif;

import java.nio.ByteBuffer;

/** Glide StandardGifDecoder: the raw GIF data it decodes. */
public class GifDecoder {
    public ByteBuffer data;
}
