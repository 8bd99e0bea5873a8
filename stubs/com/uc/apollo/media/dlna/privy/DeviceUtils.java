// Stand-in for the Apollo media SDK's DLNA helpers (vendor code not available).
package com.uc.apollo.media.dlna.privy;

import com.uc.apollo.media.dlna.DLNADevInfo;

final class DeviceUtils {
    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    static String stateName(DLNADevInfo.State state) {
        return String.valueOf(state);
    }

    /** The seconds of a UPnP advertisement timeout such as "max-age=1800" or "1800"; 0 if none. */
    static int parseTimeout(String value) {
        if (value == null) {
            return 0;
        }
        String digits = value.replaceAll("[^0-9]", "");
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
