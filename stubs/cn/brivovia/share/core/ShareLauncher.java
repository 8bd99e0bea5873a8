// Stand-in for the share SDK's share panel (cn.brivovia.share.core), which is not available: it hands
// the title, content and link to Android's own share chooser (ACTION_SEND) instead.
package cn.brivovia.share.core;

import android.app.Activity;
import android.content.Intent;

public final class ShareLauncher {

    private ShareLauncher() {
    }

    public static void share(Activity activity, ShareParameter parameter) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, parameter.get("title"));
        // A missing key appears as "null" in the text, and iconUrl is never used.
        send.putExtra(Intent.EXTRA_TEXT, parameter.get("content") + " " + parameter.get("shareUrl"));
        activity.startActivity(Intent.createChooser(send, parameter.get("title")));
    }
}
