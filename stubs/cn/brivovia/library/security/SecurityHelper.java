// Stand-in for the security-guard SDK wrapper (wsg hash and wua token of a request), which is not in
// the tree: the SDK computes both in native code with the app's own key. Nothing here can compute
// them, so both come back empty and the server sees a request without a security signature.
package cn.brivovia.library.security;

public final class SecurityHelper {

    /** Stat names of the two computations. */
    public static final String TYPE_HASH = "wsg_hash";
    public static final String TYPE_WUA = "wsg_wua";

    private SecurityHelper() {
    }

    /**
     * The input and the app key are ignored.
     */
    public static String computeHash(String input) {
        return "";
    }

    public static String computeWua(String input, String appKey) {
        return "";
    }
}
