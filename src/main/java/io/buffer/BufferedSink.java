package io.buffer;

import java.io.IOException;

/**
 * A sink that keeps a buffer internally.
 */
public interface BufferedSink extends Sink {
    /** Returns this sink's internal buffer. */
    Buffer buffer();

    /** Writes all bytes from {@code source} to this sink and returns the number of bytes read. */
    long writeAll(Source source) throws IOException;

    /** Encodes {@code string} in UTF-8 and writes it to this sink. */
    BufferedSink writeUtf8(String string) throws IOException;

    /** Writes {@code byteString} to this sink. */
    BufferedSink writeByteString(ByteString byteString) throws IOException;

    /** Writes {@code source} to this sink. */
    BufferedSink writeBytes(byte[] source) throws IOException;

    /** Writes {@code byteCount} bytes from {@code source} to this sink. */
    BufferedSink writeBytesRange(byte[] source, int offset, int byteCount) throws IOException;

    BufferedSink emitCompleteSegments() throws IOException;

    /** Writes a byte to this sink. */
    BufferedSink writeByte(int b) throws IOException;

    /** Writes a short to this sink. */
    BufferedSink writeShort(int s) throws IOException;

    /** Writes an int to this sink. */
    BufferedSink writeInt(int i) throws IOException;

    /** Writes a long to this sink. */
    BufferedSink writeLong(long v) throws IOException;

    BufferedSink writeLongLe(long l) throws IOException;

    /**
     * Methods that return BufferedSink let writes be chained before an emit.
     */
    BufferedSink emit() throws IOException;
}
