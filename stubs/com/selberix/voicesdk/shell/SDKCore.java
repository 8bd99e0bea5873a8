// Stand-in for the voice SDK's core helper (vendor code not available): the app's folders where
// downloaded engine versions are kept.
package com.selberix.voicesdk.shell;

import android.content.Context;

import java.io.File;

public final class SDKCore {
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
