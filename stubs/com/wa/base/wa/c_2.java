// Stand-in for the WA statistics SDK's upload entry (vendor code not available; its obfuscated name
// kept because the app calls it so). There is no WA stats server here: a call only records the
// reason code of the last upload it was asked for.
package com.wa.base.wa;

public final class c_2 {
    private static volatile int lastUploadReason = -1;

    private c_2() {
    }

    /** Asks the SDK to upload what it has cached, for the given reason code. */
    public static void a(int reason) {
        lastUploadReason = reason;
    }

    public static int lastUploadReason() {
        return lastUploadReason;
    }
}
