package com.alibaba.mbg.maga.android.core.security;

/**
 * the security coder holder
 */
public final class SecurityCoderHolder {

  /**
   * the coder
   */
	public static ISecurityWSCoder coder;

  /**
   * encrypt bytes
   * @param originalData the original data
   * @param appkey the appkey
   * @return encrypted data, or null when no coder is set
   */
	public static byte[] encryptBytes(byte[] originalData, String appkey) {
		// With no coder installed, callers get null rather than an exception, so check the result.
		if (coder == null) {
			return null;
		}
		return coder.staticEncryptBytesEx(appkey, originalData);
	}
}
