// Stand-in for the old WeChat SDK's shared message (vendor code not available): a title and a
// description, carried in a Bundle by a_2.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXMediaMessage {
    public String title;
    public String description;

    /**
     * Fails only when title and description are both null; WeChat's SDK also rejects overlong
     * titles and descriptions.
     */
    public boolean checkArgs() {
        if (title == null && description == null) {
            com.tencent.mm.sdk.platformtools.a_2.a("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, message is empty");
            return false;
        }
        return true;
    }

    public static final class a_2 {
        public static Bundle a(WXMediaMessage message) {
            Bundle bundle = new Bundle();
            bundle.putString("_wxobject_title", message.title);
            bundle.putString("_wxobject_description", message.description);
            return bundle;
        }

        public static WXMediaMessage a(Bundle bundle) {
            WXMediaMessage message = new WXMediaMessage();
            message.title = bundle.getString("_wxobject_title");
            message.description = bundle.getString("_wxobject_description");
            return message;
        }
    }
}
