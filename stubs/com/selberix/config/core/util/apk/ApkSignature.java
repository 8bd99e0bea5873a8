// Stand-in for the channel-config SDK's APK signature helper (vendor code not available): the
// signing block found in an APK and its id-value entries.
package com.selberix.config.core.util.apk;

import java.nio.ByteBuffer;
import java.util.Map;

public final class ApkSignature {
    public static final class SignatureBlock {
        public ByteBuffer data;
        public Map<Integer, ByteBuffer> blocks;
    }
}
