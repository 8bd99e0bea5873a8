/*
 * Adds stat query parameters to a link through android.net.Uri; the four-argument form builds on
 * the two-argument one.
 */
package cn.brivovia.gamemanager.home.index.model;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Puts the stat of the place a link is shown in (and, for an ad, its ad and position ids) into
 * the link's query, so the page it opens can report where it was opened from.
 */
public final class UrlStatHelper {

    private UrlStatHelper() {
    }

    public static String buildStatUrl(String stat, String url) {
        // A null or empty url is returned unchanged, with no parameter added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Appends rather than replaces: page?x=1 with stat s becomes page?x=1&stat=s, and any
        // existing stat parameter stays next to the new one. The builder encodes the values.
        return Uri.parse(url).buildUpon().appendQueryParameter("stat", stat).build().toString();
    }

    public static String buildStatUrl(String stat, int admId, int adpId, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Parameters come in the order stat, admId, adpId: page with s, 7 and 9 gives
        // page?stat=s&admId=7&adpId=9.
        return Uri.parse(buildStatUrl(stat, url)).buildUpon()
                .appendQueryParameter("admId", String.valueOf(admId))
                .appendQueryParameter("adpId", String.valueOf(adpId)).build().toString();
    }
}
