package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Glide's local Uri fetcher: reads a content Uri through the ContentResolver.
 */
public class UriFetcher implements Fetcher {

    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;

    public UriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }
}
