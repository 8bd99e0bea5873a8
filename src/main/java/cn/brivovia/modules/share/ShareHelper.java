/*
 * Packs the share title, text, links, icon and an origin tag into a Bundle, then posts it as a
 * share message through the event center's environment.
 */
package cn.brivovia.modules.share;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.EventCenter;

public final class ShareHelper {

    public static void share(String title, String content, String shareUrl, String iconUrl, String adWord, String adUrl, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (!TextUtils.isEmpty(content)) {
            // strip html tags from the shared text
            content = content.replaceAll("<(.|\n)*?>", "");
        }
        bundle.putString("content", content);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("adWord", adWord);
        bundle.putString("adUrl", adUrl);
        bundle.putString("iconUrl", iconUrl);
        bundle.putString("from", from);
        EventCenter.getInstance().getEnvironment().sendMessage("ng_message_id_share", bundle);
    }
}
