/*
 * Loader for local Uris, built from the factory that creates their fetchers.
 */
package app.loader;

/**
 * Glide's UriLoader: loads a local Uri with the fetchers of its factory.
 */
public class UriDataLoader implements DataLoader {

    public UriDataLoader(FetcherFactory factory) {
    }
}
