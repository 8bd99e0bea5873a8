/*
 * Keeps the uninstall-reminder records for all games, parsed from and written to the
 * "uninstallTips" array of an org.json object. findTip looks up a record by game ID, and
 * shouldShow uses that record to decide whether a reminder may appear again. Neither method
 * updates the show count or the time.
 */
package cn.brivovia.library.notify.pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卸载提醒
 */
public final class UninstallTips {
    public ArrayList<UninstallTip> tips;

    // 解析出 UninstallTips
    public static UninstallTips parse(JSONObject json) {
        // Stays null when json is null, because the exception is caught, or when json has no
        // "uninstallTips" array. Array entries that are not objects become null elements, and
        // missing fields default to 0. Because toJSON omits the key for an empty list, an empty
        // list comes back from a round trip as null.
        UninstallTips uninstallTips = null;
        try {
            JSONArray jsonArray = json.optJSONArray("uninstallTips");
            if (jsonArray != null) {
                uninstallTips = new UninstallTips();
                uninstallTips.tips = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonItem = jsonArray.optJSONObject(i);
                    UninstallTip tip = null;
                    if (jsonItem != null) {
                        tip = new UninstallTip();
                        tip.gameId = jsonItem.optInt("gameId", 0);
                        tip.showTime = jsonItem.optLong("showTime", 0);
                        tip.showTimes = jsonItem.optInt("showTimes", 0);
                    }
                    uninstallTips.tips.add(tip);
                }
            }
        } catch (Exception ignore) {
        }
        return uninstallTips;
    }

    public UninstallTips() {
        this.tips = new ArrayList<>();
    }

    // 序列化
    public final JSONObject toJSON() {
        // With no tips, the returned object is empty and has no "uninstallTips" key.
        JSONObject json = new JSONObject();
        if (this.tips != null && this.tips.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (UninstallTip tip : this.tips) {
                    jsonArray.put(tip.toJSON());
                }
                json.put("uninstallTips", jsonArray);

            } catch (JSONException ignore) {
            }
        }
        return json;
    }

    // 根据游戏ID查找提醒数据
    public UninstallTip findTip(int gameId) {
        // Returns the first tip whose gameId matches, or null when none matches or the list is
        // null.
        UninstallTip tip = null;
        if (this.tips != null) {
            for (UninstallTip item : this.tips) {
                if (gameId == item.gameId) {
                    tip = item;
                    break;
                }
            }
        }
        return tip;
    }

    // 检查是否可以展示提醒：最多展示两次，且两次间隔至少两天
    public final boolean shouldShow(int gameId) {
        // A null list, like a game with no record, allows the reminder.
        if (this.tips == null) {
            return true;
        }

        boolean shouldShow = true;

        for (UninstallTip item : this.tips) {
            if (gameId == item.gameId) {
                // Blocks at two or more shows, or when less than 172,800,000 ms has passed since
                // showTime. For example, one show at now minus 100,000,000 ms gives false, and one
                // show at now minus 200,000,000 ms gives true. Only the first record for the game
                // is checked.
                if (item.showTimes >= 2 || System.currentTimeMillis() - item.showTime < 172800000L) {
                    shouldShow = false;
                }
                break;
            }
        }

        return shouldShow;
    }
}
