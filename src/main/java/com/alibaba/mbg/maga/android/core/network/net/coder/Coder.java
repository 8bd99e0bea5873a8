/*
 * Base for byte-array coders: each subclass supplies its header bytes and a compress/decompress
 * pair, and the shared matchesHeader compares the first three bytes of the data with that header.
 */
package com.alibaba.mbg.maga.android.core.network.net.coder;

public abstract class Coder {

    public enum CompressionType {
        NONE, GZIP
    }
    public enum CryptType {
        NONE
    }
    public enum CompressionMode {
        NONE, M9V5, M9V12, WSG
    }

    public abstract byte[] getHeader();

    public abstract byte[] compress(byte[] data);

    public abstract byte[] decompress(byte[] compressedData);

    /**
     * Only the first three bytes are compared with getHeader(), so getHeader() must return at
     * least three. Null or shorter input never matches.
     */
    public final boolean matchesHeader(byte[] compressedData) {
        if(compressedData == null)
            return false;

        final byte[] header = getHeader();

        if(compressedData.length < 3)
            return false;

        // Example: data {1,2,3,9} matches header {1,2,3}, while data {1,2,4} fails at index 2.
        for (int i = 0; i < 3; ++i) {
            if (compressedData[i] != header[i]) {
                return false;
            }
        }

        return true;
    }

}
