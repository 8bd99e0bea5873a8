// Stand-in for the cleaner SDK's update-install callback type (vendor code not available).
package com.ali.money.shield.sdk.cleaner.update;

import android.content.Context;

public final class UpdateListener {
    public interface IUpdateListener {
        /** Installs the files unpacked into dir (unzipResult: files unpacked, or -1); true when installed. */
        boolean onUpdate(Context context, String dir, int unzipResult);
    }
}
