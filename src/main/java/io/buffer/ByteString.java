package io.buffer;

import java.util.Arrays;

/**
 * An immutable sequence of bytes.
 */
public final class ByteString {
    final byte[] data;

    ByteString(byte[] data) {
        this.data = data;
    }

    /** Returns a byte string holding a copy of data. */
    public static ByteString of(byte... data) {
        return new ByteString(data.clone());
    }

    /** Returns a byte string holding s encoded in UTF-8. */
    public static ByteString encodeUtf8(String s) {
        return new ByteString(s.getBytes(ByteUtil.UTF8));
    }

    public int size() {
        return data.length;
    }

    public String utf8() {
        return new String(data, ByteUtil.UTF8);
    }

    @Override public boolean equals(Object o) {
        return o == this || o instanceof ByteString && ((ByteString) o).data.length == data.length
                && ByteUtil.rangeEquals(((ByteString) o).data, 0, data, 0, data.length);
    }

    @Override public int hashCode() {
        return Arrays.hashCode(data);
    }
}
