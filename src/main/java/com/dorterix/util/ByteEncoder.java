package com.dorterix.util;

/**
 * Encodes bytes as base64 text (A-Z a-z 0-9 + /) with no padding characters, so the result can
 * stand as one field of a ':'-separated stamp.
 */
public final class ByteEncoder {

    private static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Takes the given number of low-order bits of each byte, most significant first, and writes
     * them six bits to a character; the last character is filled with zero bits.
     *
     * @param bytes       the bytes to encode
     * @param bitsPerByte how many low-order bits of each byte are taken, 1 to 8
     * @return the encoded text
     */
    public static String encode(byte[] bytes, int bitsPerByte) {
        StringBuffer result = new StringBuffer();
        int pending = 0;
        int pendingBits = 0;
        for (int i = 0; i < bytes.length; i++) {
            pending = (pending << bitsPerByte) | (bytes[i] & ((1 << bitsPerByte) - 1));
            pendingBits += bitsPerByte;
            while (pendingBits >= 6) {
                pendingBits -= 6;
                result.append(ALPHABET.charAt((pending >> pendingBits) & 0x3f));
            }
        }
        if (pendingBits > 0) {
            result.append(ALPHABET.charAt((pending << (6 - pendingBits)) & 0x3f));
        }
        return result.toString();
    }

    private ByteEncoder() {
    }
}
