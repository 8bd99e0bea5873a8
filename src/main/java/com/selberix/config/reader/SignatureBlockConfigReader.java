/*
 * Pulls configuration bytes out of the APK signing block that the caller has already parsed into
 * the read context. It looks up one fixed entry ID in the block's ID-to-buffer map, copies that
 * buffer's readable bytes and hands them to DefaultByteDecoder, whose output becomes the result
 * values. A missing block, missing data or missing entry each give a distinct no-signature result,
 * and any exception becomes an error result.
 */
package com.selberix.config.reader;

import com.selberix.config.core.ConfigReader;
import com.selberix.config.core.ReadContext;
import com.selberix.config.core.ReadResult;
import com.selberix.config.core.source.decoder.ByteDecoder;
import com.selberix.config.core.source.decoder.DefaultByteDecoder;
import com.selberix.config.core.util.apk.ApkSignature.SignatureBlock;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public final class SignatureBlockConfigReader implements ConfigReader {
    @Override
    public ReadResult read(String location, ReadContext context) {
        context.log.append("-> read sig block ->");

        ReadResult readResult = new ReadResult();
        SignatureBlock block = context.signatureBlock;
        // A null block and a block with null data are reported the same way. The parsed blocks map
        // is checked separately below and gives a different result.
        if (block == null) {
            readResult = ReadResult.noSignatureBlock(location);
        } else if (block.data == null) {
            readResult = ReadResult.noSignatureBlock(location);
        } else {
            try {
                Map<Integer, ByteBuffer> data = block.blocks;
                if (data == null) {
                    readResult = ReadResult.noSignatureData(location);
                } else {
                    // ID of the config entry inside the APK signing block
                    ByteBuffer buffer = data.get(1903654775);
                    if (buffer == null) {
                        readResult = ReadResult.noSignatureData(location);
                    } else {
                        // Copies only the bytes between position and limit, offset into the
                        // backing array. For example, arrayOffset 0, position 4 and limit 10 gives
                        // the 6 bytes at indices 4 to 9. A buffer with no accessible array throws
                        // here and is caught below.
                        byte[] bytes = Arrays.copyOfRange(buffer.array(),
                                buffer.arrayOffset() + buffer.position(),
                                buffer.arrayOffset() + buffer.limit());
                        // An empty entry leaves values unset, so the result is the plain empty one
                        // rather than an error.
                        if (bytes != null && bytes.length > 0) {
                            ByteDecoder decoder = new DefaultByteDecoder();
                            readResult.data.values = decoder.decode(bytes);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure in lookup, copy or decode replaces the result with an error result
                // for this location.
                readResult = ReadResult.error(location, ex);
            }
        }

        return readResult;
    }
}
