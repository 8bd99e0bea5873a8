/*
 * Tells whether a content detail carries content, judged only by a null detail or a null or
 * zero-length contentId.
 */
package cn.brivovia.moment.videodetail.viewholder;

import android.text.TextUtils;

import cn.brivovia.gamemanager.model.content.ContentDetail;

public final class ContentDetailUtils {

    /** A detail without an id holds no content. */
    public static boolean isDetailEmpty(ContentDetail detail) {
        // A whitespace-only id counts as present, since TextUtils.isEmpty checks only null and
        // length.
        return detail == null || TextUtils.isEmpty(detail.contentId);
    }
}
