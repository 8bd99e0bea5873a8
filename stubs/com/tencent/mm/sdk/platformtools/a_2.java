// Stand-in for the old WeChat SDK's log helper (vendor code not available; its obfuscated name
// kept because the tree's request classes call it so): writes to the Android log.
package com.tencent.mm.sdk.platformtools;

import android.util.Log;

public final class a_2 {
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
