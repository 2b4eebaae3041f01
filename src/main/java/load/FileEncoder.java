/*
 * Pairs an int encode strategy, chosen per options, with writing a resource to a file and
 * reporting success.
 */
package load;

import java.io.File;

/** Glide ResourceEncoder: its EncodeStrategy ordinal and the write of a resource to a file. */
public interface FileEncoder {

    int getEncodeStrategy(EncodeOptions options);

    boolean encode(Object resource, File file, EncodeOptions options);
}
