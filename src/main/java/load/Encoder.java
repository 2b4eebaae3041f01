/*
 * Writes data to a file under the given options and returns whether the write succeeded.
 */
package load;

import java.io.File;

/** Glide Encoder: writes data to a file and says whether it succeeded. */
public interface Encoder {

    boolean encode(Object data, File file, EncodeOptions options);
}
