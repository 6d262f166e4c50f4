package io.buffer;

import java.nio.charset.Charset;

final class ByteUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /** Reverses the bytes in {@code i}. */
    public static int reverseInt(int i) {
        // Example: 0x11223344 becomes 0x44332211. The unsigned shift keeps the top byte from
        // sign-extending.
        return ((i & 0xff000000) >>> 24)
                | ((i & 0x00ff0000) >>> 8)
                | ((i & 0x0000ff00) << 8)
                | ((i & 0x000000ff) << 24);
    }

    /** Reverses the bytes in {@code s}. */
    public static short reverseShort(short s) {
        // Masking to 16 bits first stops a negative short's sign bits from entering the swap.
        int i = s & 0xffff;
        return (short) ((i & 0xff00) >>> 8 | (i & 0x00ff) << 8);
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is negative. Comparing size - offset avoids overflow
        // in offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    /**
     * Throws {@code e} as is, without wrapping it and without declaring checked exceptions.
     */
    public static void rethrow(Throwable e) {
        // The type argument is unchecked, so a checked exception escapes without being declared.
        ByteUtil.<RuntimeException>sneakyThrow2(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T) t;
    }

    /** Returns true if {@code byteCount} bytes of {@code a} from {@code aOffset} equal those of {@code b} from {@code bOffset}. */
    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // No bounds checks are done, so an index past either array throws; a zero count returns
        // true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i +bOffset]) return false;
        }
        return true;
    }
}
