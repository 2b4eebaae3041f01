/*
 * Byte-level reader contract for parsing image headers: read a 16-bit value or an unsigned byte,
 * or skip ahead, each able to throw IOException.
 */
package app.imageheader;

import java.io.IOException;

/**
 * Glide's DefaultImageHeaderParser.Reader: reads an image header byte by byte.
 */
public interface ByteReader {

    int readShort() throws IOException;

    long skipBytes(long count) throws IOException;

    short readUnsignedByte() throws IOException;
}
