/*
 * Two operations over one key space: an entry saved with store is what a later lookup with an
 * equal key finds.
 */
package common;

import java.io.File;

import app.callbacks.PreferenceStore;
import load.CacheKey;

/** Glide DiskCache: store writes an entry for the key, lookup returns its file or null. */
public interface FileCache {

    void store(CacheKey key, PreferenceStore writer);

    File lookup(CacheKey key);
}
