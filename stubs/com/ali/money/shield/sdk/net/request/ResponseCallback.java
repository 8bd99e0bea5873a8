// Stand-in for the cleaner SDK's request callback (vendor code not available).
package com.ali.money.shield.sdk.net.request;

public interface ResponseCallback {
    void onResponse(int code, String msg);
}
