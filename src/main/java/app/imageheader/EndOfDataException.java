/*
 * IOException with a fixed message, thrown when header data ends before a requested read
 * completes.
 */
package app.imageheader;

import java.io.IOException;

/**
 * Glide's Reader.EndOfFileException: the header ended before a read.
 */
public class EndOfDataException extends IOException {

    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
