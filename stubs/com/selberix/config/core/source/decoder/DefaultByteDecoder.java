// Stand-in for the channel-config SDK's signing-block decoder (vendor code not available). The
// vendor's encoding of that entry is not known here, so it decodes nothing and says so; the
// reader turns this into an error result.
package com.selberix.config.core.source.decoder;

import java.util.Map;

public class DefaultByteDecoder implements ByteDecoder {
    @Override
    public Map<String, String> decode(byte[] bytes) throws Exception {
        throw new UnsupportedOperationException("the vendor's signing-block encoding is not available");
    }
}
