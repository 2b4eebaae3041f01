/*
 * Dumps a ByteBuffer into a file and syncs it to storage.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Glide ByteBufferUtil.toFile. */
public final class BufferFiles {

    private BufferFiles() {
    }

    /** Writes the buffer from position 0 to its limit into the file. */
    public static void write(ByteBuffer buffer, File file) throws IOException {
        // Rewinding to 0 writes the whole buffer whatever its current position was; afterwards the
        // position sits at the limit.
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.write(buffer);
            channel.force(false);
            // Truncates the file to the bytes just written, so an older, longer file keeps no
            // stale tail.
            raf.setLength(channel.position());
        }
    }
}
