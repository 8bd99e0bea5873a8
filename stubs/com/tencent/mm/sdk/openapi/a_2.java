// Stand-in for the old WeChat SDK's base request (vendor code not available; obfuscated name kept
// because the tree's requests extend it so): a() is the command type, a(Bundle) writes the
// request, b(Bundle) reads it back and b() checks its arguments.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public abstract class a_2 {
    static final String COMMAND_TYPE = "_wxapi_command_type";
    public String transaction;

    public abstract int a();

    public void a(Bundle bundle) {
        bundle.putInt(COMMAND_TYPE, a());
        bundle.putString("_wxapi_basereq_transaction", transaction);
    }

    public void b(Bundle bundle) {
        transaction = bundle.getString("_wxapi_basereq_transaction");
    }

    abstract boolean b();
}
