// Stand-in for the Tmall app-link SDK's usage tracker (vendor code not available): keeps the app
// key; nothing is sent.
package com.tmall.applink.usertracker;

import android.content.Context;

public class TBMiniUserTrack {
    public final Context context;
    public final String appKey;

    public TBMiniUserTrack(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }
}
