package io.buffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * A closeable source of bytes that reads into a {@link Buffer} and has a {@link Timeout}.
 */
public interface Source extends Closeable {
    /**
     * Reads at most byteCount bytes into sink and returns the number read.
     */
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
