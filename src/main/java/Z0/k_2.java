package Z0;

import android.content.res.AssetManager;

/** Glide asset fetcher for one asset path. */
public class k_2 implements e_2 {

    public k_2(AssetManager assetManager, String assetPath, int kind) {
    }
}
