package i1;

import java.io.IOException;

/** Glide Reader.EndOfFileException: the stream ended before the byte that was asked for. */
public class h extends IOException {
}
