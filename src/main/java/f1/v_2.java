package f1;

/** Glide MultiModelLoaderFactory, handed to each loader factory. */
public class v_2 {
}
