/*
 * Reports my-games click statistics, choosing the page name from the content type.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import cn.brivovia.library.stat.tracker.StatTracker;

public final class MyGameStats {

    public static void reportClick(int contentType, String gameId, String position, boolean stick) {
        String pageName = getStatPageName(contentType, stick);
        StatTracker.getInstance().addStat("btn_mygame", pageName, gameId, position);
    }


    /**
     * Types 1 to 6 map to fixed page names, with stick choosing between two names for types 3 and
     * 6; any other type gives an empty string. For example, type 6 with stick true gives
     * grzy_wdyx_lttz_list.
     */
    public static String getStatPageName(int contentType, boolean stick) {
        String pageName = "";
        switch (contentType) {
            case 1:
                pageName = "grzy_wdyx_lb_list";
                break;
            case 2:
                pageName = "grzy_wdyx_hd_list";
                break;
            case 3:
                pageName = stick ? "grzy_wdyx_gftz_list" : "grzy_wdyx_gfdt_list";
                break;
            case 4:
                pageName = "grzy_wdyx_pl_list";
                break;
            case 5:
                pageName = "grzy_wdyx_htpz_list";
                break;
            case 6:
                pageName = stick ? "grzy_wdyx_lttz_list" : "grzy_wdyx_lt_list";
                break;
            default:
                break;
        }
        return pageName;
    }
}
