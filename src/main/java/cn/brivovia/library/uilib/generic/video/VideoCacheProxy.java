/*
 * A single-constant enum: getProxy ignores the context and returns that constant, and getProxyUrl
 * gives back exactly the string it receives, null included.
 */
package cn.brivovia.library.uilib.generic.video;

import android.content.Context;

/** The address a video is played from. No cache stands between the player and the video here: it plays from its own URL. */
public enum VideoCacheProxy {
    INSTANCE;

    public VideoCacheProxy getProxy(Context context) {
        return this;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
