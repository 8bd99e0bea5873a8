/*
 * Static lookup filled once when the class loads, keyed by the tab tags the pager adapter assigns.
 * A tag with no entry gives null from get.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import java.util.HashMap;

/** The stat name of each detail page tab, by its tab id. */
final class GameDetailStatNames {
    static final HashMap<String, String> tabStatNames = new HashMap<>();

    static {
        tabStatNames.put("zq_detail", "zq_xqy");
        tabStatNames.put("zq_forum", "zq_lt");
        tabStatNames.put("zq_gift", "zq_lb");
        tabStatNames.put("zq_strategy", "zq_gl");
        tabStatNames.put("zq_recommend", "zq_xg");
    }
}
