package app.loader;

/**
 * Glide's UriLoader: loads a local Uri with the fetchers of its factory.
 */
public class UriDataLoader implements DataLoader {

    public final FetcherFactory factory;

    public UriDataLoader(FetcherFactory factory) {
        this.factory = factory;
    }
}
