package io.buffer;

/**
 * An immutable sequence of bytes.
 */
public final class ByteString {
    final byte[] data;

    ByteString(byte[] data) {
        this.data = data;
    }
}
