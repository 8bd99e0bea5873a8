// Stand-in for the old WeChat SDK's API object (vendor code not available; obfuscated name kept
// because i creates it so). Requests go to the WeChat app as intent extras when it is installed;
// replies come back through a(Intent, e).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class j implements d {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String ACTION_REQUEST = "com.tencent.mm.sdk.openapi.REQUEST";

    private final Context context;
    private String appId;

    /**
     * checkSignature is ignored here; the WeChat SDK, when it is true, checks the installed WeChat
     * app's signature before use.
     */
    j(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean a(Intent intent, e handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(a_2.COMMAND_TYPE)) {
            return false;
        }
        if (extras.getInt(a_2.COMMAND_TYPE) == 2) {
            handler.a(new g.b(extras));
        } else {
            handler.a();
        }
        return true;
    }

    @Override
    public boolean a(a_2 request) {
        if (!request.b()) {
            return false;
        }
        Intent intent = new Intent(ACTION_REQUEST).setPackage(WECHAT_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        request.a(bundle);
        bundle.putString("_wxapi_appid", appId);
        context.startActivity(intent.putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    @Override
    public boolean a(String appId) {
        this.appId = appId;
        return true;
    }
}
