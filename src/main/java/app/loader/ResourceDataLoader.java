/*
 * Loader for resource ids, built from the app's Resources and a Uri loader to delegate to.
 */
package app.loader;

import android.content.res.Resources;

/**
 * Glide's ResourceLoader: loads a resource id through the Uri loader.
 */
public class ResourceDataLoader implements DataLoader {

    public ResourceDataLoader(Resources resources, DataLoader uriLoader) {
    }
}
