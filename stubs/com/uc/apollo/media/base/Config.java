// Stand-in for the Apollo media SDK's feature config (vendor code not available): the floating
// little-window mode is not offered.
package com.uc.apollo.media.base;

public final class Config {
    public static boolean supportLittleWindow() {
        return false;
    }
}
