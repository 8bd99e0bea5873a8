/*
 * Four methods, each taking an app key plus a string or byte array;
 * SecurityCoderHolder.encryptBytes calls staticEncryptBytesEx.
 */
package com.alibaba.mbg.maga.android.core.security;

public interface ISecurityWSCoder {

	public String staticEncryptStringEx(String appKey, String source);

	public byte[] staticEncryptBytesEx(String appkey, byte[] s);

	public String staticDecryptStringEx(String appKey, String target);

	public byte[] staticDecryptBytesEx(String appKey, byte[] bytes);
}
