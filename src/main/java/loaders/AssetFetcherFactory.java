/*
 * Factory contract with two unrelated methods: building a fetcher for an asset path, and producing
 * a header value string.
 */
package loaders;

import android.content.res.AssetManager;

/**
 * Glide AssetUriLoader.AssetFetcherFactory (buildFetcher: a fetcher for an asset path), merged
 * with Glide's LazyHeaderFactory (buildHeader: builds a header value).
 */
public interface AssetFetcherFactory {

    DataFetcher buildFetcher(AssetManager assetManager, String assetPath);

    String buildHeader();
}
