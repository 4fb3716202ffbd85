package com.veltevel.heibaizhibo.match.common.im;

/**
 * Big-endian coding of the unsigned header fields of the chat socket's frames.
 */
public class BruteForceCoding {

    /**
     * Writes the low size bytes of val into dst at offset and returns the offset after them.
     */
    public static int encodeIntBigEndian(byte[] dst, long val, int offset, int size) {
        for (int i = 0; i < size; i++) {
            dst[offset++] = (byte) (val >> ((size - i - 1) * 8));
        }
        return offset;
    }

    public static long decodeIntBigEndian(byte[] src, int offset, int size) {
        long rtn = 0;
        for (int i = 0; i < size; i++) {
            rtn = (rtn << 8) | (src[offset + i] & 0xFF);
        }
        return rtn;
    }

    public static byte[] add(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
