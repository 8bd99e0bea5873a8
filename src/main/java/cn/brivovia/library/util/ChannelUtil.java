/*
 * Reads the channel from the yz_channel string resource, so it is fixed by the resources packaged
 * with the build.
 */
package cn.brivovia.library.util;

import android.content.Context;

import cn.brivovia.gamemanager.yz.R;

/**
 * The distribution channel this build was made for.
 */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        return context.getString(R.string.yz_channel);
    }
}
