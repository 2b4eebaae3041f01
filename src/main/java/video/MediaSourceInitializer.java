/*
 * Sets the retriever's data source from whatever data type the decoder handles.
 */
package video;

import android.media.MediaMetadataRetriever;

/** Glide VideoDecoder.MediaInitializer: points the retriever at the data. */
public interface MediaSourceInitializer {

    void initialize(MediaMetadataRetriever retriever, Object data);
}
