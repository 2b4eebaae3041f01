/*
 * Fetcher whose constructor accepts an asset manager, a path and a kind and keeps none of them.
 */
package loaders;

import android.content.res.AssetManager;

/** Glide asset fetcher for one asset path. */
public class AssetPathFetcher implements DataFetcher {

    public AssetPathFetcher(AssetManager assetManager, String assetPath, int kind) {
    }
}
