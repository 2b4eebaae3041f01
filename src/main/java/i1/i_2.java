package i1;

import java.io.IOException;

/** Glide image-header Reader: skip bytes, read one unsigned byte, read a big-endian short. */
public interface i_2 {

    long f(long count) throws IOException;

    short l() throws IOException;

    int c() throws IOException;
}
