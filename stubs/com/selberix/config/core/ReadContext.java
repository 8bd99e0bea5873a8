// Stand-in for the channel-config SDK's read context (vendor code not available): the log of the
// steps tried and the APK signing block, when one was found.
package com.selberix.config.core;

import com.selberix.config.core.util.apk.ApkSignature;

public class ReadContext {
    public final StringBuilder log = new StringBuilder();
    public ApkSignature.SignatureBlock signatureBlock;
}
