/*
 * Maps one Uri to the Fetcher that reads its data.
 */
package app.loader;

import android.net.Uri;

import app.fetch.Fetcher;

/**
 * Glide's UriLoader.LocalUriFetcherFactory: the fetcher for one Uri.
 */
public interface FetcherFactory {

    Fetcher createFetcher(Uri uri);
}
