// Stand-in for the channel-config SDK's byte decoder interface (vendor code not available).
package com.selberix.config.core.source.decoder;

import java.util.Map;

public interface ByteDecoder {
    Map<String, String> decode(byte[] bytes) throws Exception;
}
