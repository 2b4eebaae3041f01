package Z0;

/** Glide DataFetcher. */
public interface e_2 {
}
