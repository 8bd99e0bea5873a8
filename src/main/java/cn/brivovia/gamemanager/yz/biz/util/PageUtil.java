/*
 * Gives the base url of the unpacked page templates, and turns a numeric dialog id into a
 * page-switch event on the application's event bus.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/** Where the pages' templates live, and opening a dialog page from an intent. */
public class PageUtil {

    /** The file:// root of the unpacked html.zip; template paths ("/x.html") are appended to it. */
    public static String getPageRootUrl(Context context) {
        return "file://" + BrivoViaClientApplication.getInstance().getHtmlDir();
    }

    /** Opens the page with the given PageId ordinal on top, with the bundle's "url" if it has one. */
    public static void showDialog(int dialogId, Bundle bundle) {
        PageId[] ids = PageId.values();
        // An id outside the PageId range is dropped silently; e.g. id 0 opens PageId.values()[0].
        if (dialogId >= 0 && dialogId < ids.length) {
            // A null bundle, or one without "url", posts the page with a null url.
            String url = bundle == null ? null : bundle.getString("url");
            BrivoViaClientApplication.getInstance().getEventBus()
                    .post(EventType.SWITCH_PAGE, new EventData(ids[dialogId], url), 3);
        }
    }
}
