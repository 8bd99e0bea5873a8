// Stand-in for the Tmall app-link SDK's open parameters (vendor code not available).
package com.tmall.applink;

public class TMAppLinkParam {
    public String mAppkey;

    public TMAppLinkParam(String appkey) {
        mAppkey = appkey;
    }
}
