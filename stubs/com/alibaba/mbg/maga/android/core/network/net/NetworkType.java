// Stand-in for the MAGA SDK's network type (vendor code not available).
package com.alibaba.mbg.maga.android.core.network.net;

public enum NetworkType {
    UNAVAILABLE("unavailable"), WIFI("wifi"), NET_2G("2g"), NET_2G_WAP("2g_wap"), NET_3G("3g"), NET_4G("4g");

    /** The name the network type is reported under. */
    public final String typeName;
    public String subtypeName;
    public String operatorName;

    NetworkType(String typeName) {
        this.typeName = typeName;
    }

    /** A 2g/3g/4g connection: data the player may pay for. */
    public boolean isMobileData() {
        return this != UNAVAILABLE && this != WIFI;
    }

    /** Any connection at all. */
    public boolean isAvailable() {
        return this != UNAVAILABLE;
    }
}
