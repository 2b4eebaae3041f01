package Y0;

import java.io.File;

/** Glide Encoder: writes data to a file and says whether it succeeded. */
public interface b_2 {

    boolean j(Object data, File file, h options);
}
