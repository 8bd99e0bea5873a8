/*
 * Abstract base for SDK-core loaders: subclasses say whether a version's files are present and
 * supply the VoiceEngineCore delegate. It also holds private helpers that MD5 a file and render
 * bytes as lowercase hex, closing streams while ignoring close errors.
 */
package com.selberix.voicesdk.shell;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public abstract class Loader {

	/**
	 * Protected, so only subclasses and classes in this package can create instances.
	 */
	protected Loader() { }

	/**
	 * check whether the sdk core files of the given version are present.
	 */
	public abstract boolean checkSdkCore(Context context, String version, String token);
	
	/**
	 * get the sdk core delegate entity from the local updates directory. if it fails, return null.
	 */
	public abstract VoiceEngineCore getSdkDelegate(Context context, String version);

	/**
	 * close closeableObject concidering the exception.
	 * 
	 * @param closeableObject
	 */
	private final void close(Closeable closeableObject) {
		// Null is accepted so callers can pass a stream that was never opened.
		if (closeableObject != null) {
			try {
				closeableObject.close();
			} catch (IOException ignored) {
				// ignore the closing exception
			}
		}
	}
	
	private final String getFileMD5(File file) {
		String md5 = null;
		// Returns null for a path that is not a regular file or when any exception occurs. The
		// stream is closed in finally either way.
		if (file.isFile()) {
			FileInputStream fileStream = null;
			try {
				MessageDigest digester = MessageDigest.getInstance("MD5");
				fileStream = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = fileStream.read(buffer, 0, 1024)) != -1) {
					digester.update(buffer, 0, length);
				}

				md5 = toHexString(digester.digest());
			} catch (Exception ex) {
			} finally {
				close(fileStream);
			}
		}

		return md5;
	}

	private final String toHexString(byte[] byteArray) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		int length = byteArray.length;
		char hexChars[] = new char[length * 2];
		int index = 0;
		for (int loop = 0; loop < length; loop++) {
			byte aByte = byteArray[loop];
			// >>> binds tighter than &, so this is (aByte >>> 4) & 0xf. For example, 0xF3 gives
			// 'f' then '3'.
			hexChars[index++] = hexDigits[aByte >>> 4 & 0xf];
			hexChars[index++] = hexDigits[aByte & 0xf];
		}
		return new String(hexChars);
	}
}
