/*
 * Holds a growable byte queue in one array. Writes append after the readable bytes, and require
 * first compacts or grows the array to make room. Reads move head forward. A move between two
 * buffers copies the bytes and advances the source's head. Emitting, flushing and closing do
 * nothing here.
 */
package io.buffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes in memory: written at the end, read from the front. Reading removes what is read.
 */
public final class Buffer implements BufferedSink, Source {
    /**
     * The readable bytes are data[head, head + size). The array starts at 64 bytes.
     */
    private byte[] data = new byte[64];
    private int head;
    /** Number of bytes readable. */
    long size;

    /** Makes room for byteCount more bytes after the readable ones. */
    private void require(int byteCount) {
        int end = head + (int) size;
        if (end + byteCount <= data.length) return;
        byte[] target = data;
        // Example: with a 64-byte array, head 60, size 4 and byteCount 10, the end would reach 74
        // but 14 bytes fit, so the bytes are only compacted in place. With size 60, 70 bytes do
        // not fit, so a new array of max(128, 70) = 128 bytes is made.
        if ((int) size + byteCount > data.length) {
            target = new byte[Math.max(data.length * 2, (int) size + byteCount)];
        }
        // When target is the same array, this shifts the readable bytes down to index 0.
        // System.arraycopy handles the overlap.
        System.arraycopy(data, head, target, 0, (int) size);
        data = target;
        head = 0;
    }

    public long size() {
        return size;
    }

    /** Removes and returns the first byte. */
    public byte readByte() {
        if (size == 0) throw new IllegalStateException("size == 0");
        byte b = data[head++];
        size--;
        return b;
    }

    /** Removes up to byteCount bytes into sink at offset; returns the number read, -1 if empty. */
    public int read(byte[] sink, int offset, int byteCount) {
        ByteUtil.checkOffsetAndCount(sink.length, offset, byteCount);
        if (size == 0) return -1;
        // n is at most byteCount, so the cast to int cannot lose bits.
        int n = (int) Math.min(byteCount, size);
        System.arraycopy(data, head, sink, offset, n);
        head += n;
        size -= n;
        return n;
    }

    /** Returns a stream that reads from this buffer. */
    public InputStream inputStream() {
        return new BufferInputStream(this);
    }

    @Override public long read(Buffer sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (size == 0) return -1;
        long n = Math.min(byteCount, size);
        // sink.write copies the bytes and also advances this buffer's head, so the removal happens
        // there.
        sink.write(this, n);
        return n;
    }

    @Override public void write(Buffer source, long byteCount) {
        // Checks that source holds byteCount bytes before anything is copied. Source gives up its
        // bytes by moving its head.
        ByteUtil.checkOffsetAndCount(source.size, 0, byteCount);
        writeBytesRange(source.data, source.head, (int) byteCount);
        source.head += (int) byteCount;
        source.size -= byteCount;
    }

    @Override public Buffer buffer() {
        return this;
    }

    @Override public long writeAll(Source source) throws IOException {
        long total = 0;
        // Pulls up to 8192 bytes per round until source answers -1. total counts only the bytes
        // that were moved.
        for (long n; (n = source.read(this, 8192)) != -1; ) {
            total += n;
        }
        return total;
    }

    @Override public Buffer writeUtf8(String string) {
        return writeBytes(string.getBytes(ByteUtil.UTF8));
    }

    @Override public Buffer writeByteString(ByteString byteString) {
        return writeBytes(byteString.data);
    }

    @Override public Buffer writeBytes(byte[] source) {
        return writeBytesRange(source, 0, source.length);
    }

    @Override public Buffer writeBytesRange(byte[] source, int offset, int byteCount) {
        ByteUtil.checkOffsetAndCount(source.length, offset, byteCount);
        require(byteCount);
        System.arraycopy(source, offset, data, head + (int) size, byteCount);
        size += byteCount;
        return this;
    }

    @Override public Buffer writeByte(int b) {
        require(1);
        data[head + (int) size] = (byte) b;
        size++;
        return this;
    }

    @Override public Buffer writeShort(int s) {
        // Writes big-endian: writeShort(0x1234) writes 0x12 and then 0x34, because writeByte keeps
        // only the low 8 bits. writeInt and writeLong stack the same way.
        return writeByte(s >>> 8).writeByte(s);
    }

    @Override public Buffer writeInt(int i) {
        return writeShort(i >>> 16).writeShort(i);
    }

    @Override public Buffer writeLong(long v) {
        return writeInt((int) (v >>> 32)).writeInt((int) v);
    }

    @Override public Buffer writeLongLe(long l) {
        // Reversing the bytes and then writing big-endian puts the lowest byte first.
        return writeLong(Long.reverseBytes(l));
    }

    /** A buffer has nothing downstream: emitting keeps the bytes here. */
    @Override public Buffer emitCompleteSegments() {
        return this;
    }

    @Override public Buffer emit() {
        return this;
    }

    @Override public void flush() {
    }

    @Override public void close() {
    }

    @Override public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override public String toString() {
        return "Buffer[size=" + size + "]";
    }
}
