// Stand-in for the MAGA SDK's network type (vendor code not available).
package com.alibaba.mbg.maga.android.core.network.net;

public enum NetworkType {
    UNAVAILABLE, WIFI, NET_2G, NET_2G_WAP, NET_3G, NET_4G;

    public String subtypeName;
    public String operatorName;
}
