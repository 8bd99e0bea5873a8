/*
 * Maps a theme-list page number to its stat a1 prefix in buildA1, then sends search and filter
 * stats through StatTracker with that prefix and their own key=value fields.
 */
package cn.brivovia.modules.forum.helper;

import java.util.HashMap;
import java.util.Map;

import cn.brivovia.library.stat.tracker.StatTracker;

/**
 * Stat sources of the theme lists: the page number a list model is created with names the page
 * ("a1") that posts, searches and filters start from.
 */
public final class PostHelper {
    /** Page numbers of the theme list models. */
    public static final int PAGE_FORUM_HOME = 1;
    public static final int PAGE_ALL_FORUMS = 2;

    private PostHelper() {
    }

    /** The a1 of a page: "bksy" for a board home, "ltsy" for the all-boards feed, else "lt"; plus the suffix. */
    public static String buildA1(int page, String suffix) {
        String a1;
        switch (page) {
            case PAGE_FORUM_HOME:
                a1 = "bksy";
                break;
            case PAGE_ALL_FORUMS:
                a1 = "ltsy";
                break;
            default:
                a1 = "lt";
                break;
        }
        // A null suffix gives the bare a1, and so does "", which is what both track methods pass.
        return suffix == null ? a1 : a1 + suffix;
    }

    /**
     * Only null is replaced, so an empty string passes through unchanged.
     */
    public static String optString(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /** The post search opened from a theme list. */
    public static void trackClick(int page, int gameId) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", String.valueOf(gameId));
        // For example, page 2 logs a1 "ltsy" with action "ss" and the game id as a field.
        StatTracker.getInstance().addStat(buildA1(page, ""), "ss", "", "", params);
    }

    /** A sub-forum filter chosen on a theme list. */
    public static void trackFilter(int page, int sectionId, int subForumId, String sortValue) {
        Map<String, String> params = new HashMap<>();
        params.put("section_id", String.valueOf(sectionId));
        params.put("sub_forum_id", String.valueOf(subForumId));
        // A null sortValue is stored as is, because HashMap accepts null values.
        params.put("sort", sortValue);
        StatTracker.getInstance().addStat(buildA1(page, ""), "tzfl", "", "", params);
    }
}
