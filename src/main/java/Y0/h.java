package Y0;

/** Glide Options passed to an encoder. */
public class h {
}
