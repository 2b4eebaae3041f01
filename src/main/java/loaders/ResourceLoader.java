/*
 * Loader with two constructors: one takes a kind, an asset manager and a fetcher factory, the
 * other takes resources and a URI loader. Neither keeps its arguments.
 */
package loaders;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Glide model loader over app resources: kind 0 loads assets through a fetcher factory
 * (AssetUriLoader), kind 1 resolves resource ids through a Uri loader (ResourceLoader).
 */
public class ResourceLoader implements Loader {

    public ResourceLoader(int kind, AssetManager assetManager, AssetFetcherFactory fetcherFactory) {
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
    }
}
