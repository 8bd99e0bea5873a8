/*
 * Builds the Bundle arguments for the game detail page and its galleries. Every createBundle
 * overload funnels into the form that takes separate stat fields. That form packs a StatInfo, and
 * an ad StatInfo only when an ad id or position id is given, then calls the form that takes
 * StatInfo objects, which writes the keys. GameDetailNativePage.onCreate reads gameId, tab and
 * statInfo back with these same constants.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.library.stat.StatInfo;

/**
 * Arguments of {@link GameDetailNativePage} and of its image galleries. The page reads the game
 * id from "gameId", the tab alias to open from "tab", where it was reached from ("statInfo") and
 * the ad that led there ("ad_stat_info").
 */
public final class GameDetailArgs {
    public static final String KEY_GAME_ID = "gameId";
    public static final String KEY_TAB = "tab";
    public static final String KEY_STAT_INFO = "statInfo";
    public static final String KEY_AD_STAT_INFO = "ad_stat_info";
    /**
     * Written next to statInfo whenever the StatInfo carries a non-empty recId, so the id can be
     * read without unpacking the StatInfo.
     */
    public static final String KEY_REC_ID = "rec_id";

    private GameDetailArgs() {
    }

    /** The game's detail page on its default tab. */
    public static Bundle createBundle(int gameId) {
        return createBundle(gameId, null);
    }

    /** The game's detail page on the tab with the given alias ("zq_gift", "zq_forum"...). */
    public static Bundle createBundle(int gameId, String tab) {
        // Passing null for every stat field still creates a StatInfo, so even the plainest bundle
        // gets a statInfo entry.
        return createBundle(gameId, tab, null, null, null, null, null, null, null, null);
    }

    /** Tab and the stat source a1..a3 of the click. */
    public static Bundle createBundle(int gameId, String tab, String a1, String a2, String a3, String recId) {
        return createBundle(gameId, tab, null, a1, a2, a3, null, null, null, recId);
    }

    /** Tab, stat action and its a1..a3. */
    public static Bundle createBundle(int gameId, String tab, String action, String a1, String a2, String a3, String recId) {
        return createBundle(gameId, tab, action, a1, a2, a3, null, null, null, recId);
    }

    /** The fullest form: tab, stat action and a1..a3, the ad's a1, position id and id, recommend id. */
    public static Bundle createBundle(int gameId, String tab, String action, String a1, String a2, String a3,
                                      String ada1, String adPosId, String admId, String recId) {
        StatInfo statInfo = new StatInfo(action, a1, a2, a3);
        statInfo.recId = recId;
        StatInfo adStatInfo = null;
        // An ad StatInfo is made only when admId or adPosId is non-empty, so ada1 alone is
        // dropped; for example, ada1 "x" with both ids empty yields no ad_stat_info key.
        if (!TextUtils.isEmpty(admId) || !TextUtils.isEmpty(adPosId)) {
            adStatInfo = new StatInfo();
            adStatInfo.ada1 = ada1;
            adStatInfo.adPosId = adPosId;
            adStatInfo.admId = admId;
        }
        // action is passed again so the next form can put it into a StatInfo whose action is still
        // empty; the null extra adds nothing.
        return createBundle(gameId, tab, action, adStatInfo, statInfo, null);
    }

    /** Tab, stat action, the ad's and the click's stat info, and more arguments to add. */
    public static Bundle createBundle(int gameId, String tab, String action, StatInfo adStatInfo, StatInfo statInfo, Bundle extra) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GAME_ID, gameId);
        // An empty or null tab writes no tab key, so the page reads the tab as null and keeps its
        // default tab.
        if (!TextUtils.isEmpty(tab)) {
            bundle.putString(KEY_TAB, tab);
        }
        if (statInfo != null) {
            // The given action only fills an empty statInfo.action and never overwrites a set one.
            // This changes the caller's StatInfo object before it is stored.
            if (TextUtils.isEmpty(statInfo.action) && !TextUtils.isEmpty(action)) {
                statInfo.action = action;
            }
            bundle.putParcelable(KEY_STAT_INFO, statInfo);
            if (!TextUtils.isEmpty(statInfo.recId)) {
                bundle.putString(KEY_REC_ID, statInfo.recId);
            }
        }
        if (adStatInfo != null) {
            bundle.putParcelable(KEY_AD_STAT_INFO, adStatInfo);
        }
        if (extra != null) {
            // extra is merged last, so any of its keys overwrite the ones written above; an extra
            // holding gameId replaces the id given as an argument.
            bundle.putAll(extra);
        }
        return bundle;
    }

    /** Arguments of the vendor and player image galleries, opened at the given index. */
    public static Bundle createGalleryArgs(int index, List<? extends Parcelable> vendorImages, List<? extends Parcelable> playerImages,
                                           int from, int gameId, boolean bool) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_index", index);
        if (vendorImages != null) {
            // The lists are copied into ArrayLists because putParcelableArrayList takes an
            // ArrayList; a null list leaves its key out.
            bundle.putParcelableArrayList("bundle_vendor_list", new ArrayList<Parcelable>(vendorImages));
        }
        if (playerImages != null) {
            bundle.putParcelableArrayList("bundle_player_list", new ArrayList<Parcelable>(playerImages));
        }
        bundle.putInt("from", from);
        bundle.putInt("game_id", gameId);
        bundle.putBoolean("bool", bool);
        return bundle;
    }
}
