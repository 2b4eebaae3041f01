package loaders;

/** Glide DataFetcher. */
public interface DataFetcher {
}
