/*
 * Wraps GzipUtil as a Coder: compress gzips a byte array, and decompress ungzips one only after
 * the inherited header check accepts it against the bytes getHeader returns. Every failure is
 * reported by returning null instead of throwing, including null input to compress and an
 * IOException.
 */
package com.alibaba.mbg.maga.android.core.network.net.a;

import com.alibaba.mbg.maga.android.core.network.net.coder.Coder;
import com.alibaba.mbg.maga.android.core.util.GzipUtil;

import java.io.IOException;

public final class GzipCodec extends Coder {
    @Override
    public final byte[] getHeader() {
        return new byte[]{31, -117, 8};
    }

    @Override
    public final byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }

        try {
            return GzipUtil.gzip(data);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final byte[] decompress(byte[] compressedData) {
        if (!super.matchesHeader(compressedData)) { // Validate GZIP Header
            return null;
        }

        try {
            return GzipUtil.ungzip(compressedData);
        } catch (IOException e) {
            return null;
        }
    }
}
