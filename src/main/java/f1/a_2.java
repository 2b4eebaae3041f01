package f1;

import android.content.res.AssetManager;

/**
 * Glide AssetUriLoader.AssetFetcherFactory (n: a fetcher for an asset path), merged with Glide's
 * LazyHeaderFactory (k: builds a header value).
 */
public interface a_2 {

    Z0.e_2 n(AssetManager assetManager, String assetPath);

    String k();
}
