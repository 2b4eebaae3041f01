package f1;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Glide model loader over app resources: kind 0 loads assets through a fetcher factory
 * (AssetUriLoader), kind 1 resolves resource ids through a Uri loader (ResourceLoader).
 */
public class b_2 implements p_2 {

    public b_2(int kind, AssetManager assetManager, a_2 fetcherFactory) {
    }

    public b_2(Resources resources, p_2 uriLoader) {
    }
}
