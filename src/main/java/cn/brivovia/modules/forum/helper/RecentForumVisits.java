/*
 * Process-wide singleton that holds up to ten recently visited forum ids, read from the
 * "forum_visit_fids" preference when the instance is first created. The stored value is a
 * comma-separated string. Loading walks it back to front, and toString walks the list back to
 * front, so each works in the opposite order to the other. Nothing here writes the preference.
 */
package cn.brivovia.modules.forum.helper;

import android.text.TextUtils;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.util.FixedSizeList;

/**
 * 常去的板块：最近访问过的10个板块
 */
public class RecentForumVisits {

    private static RecentForumVisits instance;
    public FixedSizeList<String> visitedFids;

    private RecentForumVisits() {
        // The capacity of 10 is set before loading, so the stored ids fill this list.
        visitedFids = new FixedSizeList<String>(10);
        loadVisitedFids();
    }

    /**
     * Creates the instance lazily under the class lock; the second null check stops two threads
     * that both saw null from each building one.
     */
    public static RecentForumVisits getInstance() {
        if (instance == null) {
            synchronized (RecentForumVisits.class) {
                if (instance == null)
                    instance = new RecentForumVisits();
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (visitedFids != null && visitedFids.size() > 0) {
            for (int i = visitedFids.size() - 1; i >= 0; i--) {
                sb.append(visitedFids.get(i)).append(',');
            }
            // Drops the trailing comma, e.g. list ["3","7"] gives "7,3".
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    private void loadVisitedFids() {
        String fids = AppEnvironment.getInstance().getPreferences().getString("forum_visit_fids", null);
        // A missing or empty preference leaves the list empty, and empty segments such as those
        // from ",," are skipped.
        if (!TextUtils.isEmpty(fids)) {
            String[] visitedFidss = fids.split(",");
            if (visitedFidss != null && visitedFidss.length > 0) {
                for (int i = visitedFidss.length - 1; i >= 0; i--) {
                    String vFid = visitedFidss[i];
                    if (!TextUtils.isEmpty(vFid))
                        visitedFids.add(vFid);
                }
            }
        }
    }

}
