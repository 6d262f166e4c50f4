/*
 * Adapts a Buffer to InputStream. Reads take bytes from the front of the buffer, so bytes that are
 * read are removed from it. Closing does nothing, and the buffer stays usable.
 */
package io.buffer;

import java.io.InputStream;

// An InputStream that reads from the wrapped buffer.
class BufferInputStream extends InputStream {
    final Buffer buffer;

    BufferInputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override public int read() {
        // The & 0xff maps the signed byte to 0 to 255, which keeps -1 free to mean end of stream.
        // For example, byte -1 is returned as 255.
        if (buffer.size > 0) return buffer.readByte() & 0xff;
        return -1;
    }

    @Override public int read(byte[] sink, int offset, int byteCount) {
        return buffer.read(sink, offset, byteCount);
    }

    @Override public int available() {
        // Clamps the long size so that buffers over 2 GB report Integer.MAX_VALUE.
        return (int) Math.min(buffer.size, Integer.MAX_VALUE);
    }

    @Override public void close() {
        // Nothing to do!
    }

    @Override public String toString() {
        return buffer + ".inputStream()";
    }
}
