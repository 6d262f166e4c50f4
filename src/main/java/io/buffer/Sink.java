package io.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * A closeable, flushable receiver of bytes that are written to it from a {@link Buffer} and has a
 * {@link Timeout}.
 */
public interface Sink extends Closeable, Flushable {
    /** Removes byteCount bytes from source and appends them to this sink. */
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
