/*
 * Static MD5 and SHA-1 helpers that turn strings, byte arrays or whole files into digests and
 * lowercase hex text. Failures never throw: the String overloads return "", and the file helper
 * returns null.
 */
package com.selberix.voicesdk.shell;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	// 获得字符串的MD5
	public static String md5(String inputStr) {
		// getBytes uses the platform default charset, so non-ASCII input can hash differently
		// across platforms. A null input throws NullPointerException.
		byte[] output = md5(inputStr.getBytes());
		if (output == null) {
			return "";
		}
		StringBuilder buf = new StringBuilder();
		for (int j = 0; j < output.length; j++) {
			// Masking with 0xff makes the byte unsigned, and values below 16 get a leading zero.
			// For example, 0x0a becomes "0a" rather than "a", which keeps the output at 32
			// characters.
			int value = output[j] & 0xff;
			if (value < 16) {
				buf.append('0');
			}
			buf.append(Integer.toHexString(value));
		}
		return buf.toString();
	}

	public static byte[] md5(byte[] source) {
		try {
			MessageDigest s = MessageDigest.getInstance("MD5");
			s.reset();
			s.update(source);
			return s.digest();
		} catch (NoSuchAlgorithmException ignored) {
			//never happened
		}

		// Reached only when the MD5 algorithm is unavailable. The String overload turns this null
		// into "".
		return null;
	}

	/**
	 * 获得文件的MD5(16进制表示)
	 *
	 * @param file
	 *            文件名称
	 * @return 文件对应的MD5
	 */
	public static String getFileMD5(File file) {
		String md5 = null;
		// Returns null when the path is not a regular file, and also when any exception occurs
		// while reading, because the catch is empty.
		if (file.isFile()) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				FileInputStream fis = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				// Streams the file in 1024-byte chunks, so large files are hashed without loading
				// them whole.
				while ((len = fis.read(buffer, 0, 1024)) != -1) {
					digest.update(buffer, 0, len);
				}
				fis.close();
				md5 = toHexString(digest.digest());
			} catch (Exception e) {
			}

		}

		return md5;
	}

	public static String sha1(String input) {
		byte[] output = sha1(input.getBytes());
		// A null digest, which comes only from an exception in the byte overload, is reported as
		// an empty string.
		return (null != output) ? getFormattedText(output) : "";
	}

	public static byte[] sha1(byte[] source) {
		try {
			MessageDigest s = MessageDigest.getInstance("SHA1");
			s.update(source);
			return s.digest();
		} catch (Exception ignored) {

		}

		return null;
	}

	private static String getFormattedText(byte[] bytes) {
		int len = bytes.length;
		StringBuilder buf = new StringBuilder(len * 2);
		// 把密文转换成十六进制的字符串形式
		for (int j = 0; j < len; j++) {
			// The mask removes sign extension from the shift. For the byte 0xAB (-85), >> 4 gives
			// -6, and & 0x0f gives 10, so the first character is 'a'; the second is 'b'.
			buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
			buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
		}
		return buf.toString();
	}

	
	private static String toHexString(byte[] b) {

		char[] hexDigits = {'0', '1', '2', '3', '4','5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f'};
		int length = b.length;
		char[] s = new char[length * 2];
		for (int i = 0; i < length; i++) {
			byte aByte = b[i];
			// Using >>> with the mask gives the same nibble as >> would, so this helper and
			// getFormattedText produce identical text.
			s[2 * i] = hexDigits[(aByte >>> 4) & 0xf];
			s[2 * i + 1] = hexDigits[aByte & 0xf];
		}
		return new String(s);
	}
}
