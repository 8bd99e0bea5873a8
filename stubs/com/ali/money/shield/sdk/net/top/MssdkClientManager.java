// Stand-in for the cleaner SDK's TOP gateway client (vendor code not available): keeps the TOP
// app key and secret the app sets; no gateway is reached.
package com.ali.money.shield.sdk.net.top;

public final class MssdkClientManager {
    private static final MssdkClientManager INSTANCE = new MssdkClientManager();
    private String topAppKey;
    private String topAppSecret;

    public static MssdkClientManager getInstance() {
        return INSTANCE;
    }

    public void setTopAppKey(String key) {
        topAppKey = key;
    }

    public void setTopAppSecrect(String secret) {
        topAppSecret = secret;
    }
}
