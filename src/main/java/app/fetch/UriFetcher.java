/*
 * Fetcher created for one Uri, with a kind code and the ContentResolver that reads it.
 */
package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Glide's local Uri fetcher: reads a content Uri through the ContentResolver.
 */
public class UriFetcher implements Fetcher {

    public UriFetcher(int kind, Uri uri, ContentResolver resolver) {
    }
}
