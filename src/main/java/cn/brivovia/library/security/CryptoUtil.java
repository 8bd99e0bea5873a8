/*
 * A stateless static helper; the private constructor prevents instances, so encrypt and the key
 * constant are reached only through the class.
 */
package cn.brivovia.library.security;

/**
 * The client's own cipher. Its algorithm and key are not in the tree, so nothing is encrypted
 * here: encrypt answers "" and the callers then write nothing.
 */
public final class CryptoUtil {
    /** The key is not known; callers only pass it back in. */
    public static final byte[] DEFAULT_KEY = null;

    private CryptoUtil() {
    }

    public static String encrypt(byte[] data, byte[] key) {
        return "";
    }
}
