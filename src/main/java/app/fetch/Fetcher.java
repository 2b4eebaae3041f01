package app.fetch;

/**
 * Glide's DataFetcher role.
 */
public interface Fetcher {
}
