package load;

/** Glide Options passed to an encoder. */
public class EncodeOptions {
}
