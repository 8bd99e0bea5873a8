// Stand-in for the old WeChat SDK's base response (vendor code not available; obfuscated name kept
// because the tree's responses extend it so): a(Bundle) reads the response WeChat sent back.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class b {
    public int errCode;
    public String errStr;
    public String transaction;

    public void a(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }
}
