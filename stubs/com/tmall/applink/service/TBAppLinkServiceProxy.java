// Stand-in for the Tmall app-link SDK's service registry (vendor code not available).
package com.tmall.applink.service;

import com.tmall.applink.usertracker.TBMiniUserTrack;

public final class TBAppLinkServiceProxy {
    private static TBMiniUserTrack userTrack;

    public static void registerUserTrack(TBMiniUserTrack track) {
        userTrack = track;
    }
}
