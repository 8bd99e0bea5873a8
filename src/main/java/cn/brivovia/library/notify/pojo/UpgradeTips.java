/*
 * Keeps upgrade-reminder records per game in the "upgradeTips" array of an org.json object.
 * shouldShow compares a game's current version code with the last version it was reminded about.
 * updateTip records a new reminder version and prunes records for games that are absent from the
 * installed-game map. An empty list serializes to an object without the key, which parse turns
 * back into null.
 */
package cn.brivovia.library.notify.pojo;

import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级提醒列表
 */
public final class UpgradeTips {
	public ArrayList<UpgradeTip> tips;

    // 解析出 UpgradeTips
    public static UpgradeTips parse(JSONObject json) {
        // Null when json is null or lacks the array. Non-object entries become null elements, and
        // missing fields default to 0.
        UpgradeTips upgradeTips = null;
        try {
            JSONArray jsonArray = json.optJSONArray("upgradeTips");
            if (jsonArray != null) {
                upgradeTips = new UpgradeTips();
                upgradeTips.tips = new ArrayList<>();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonItem = jsonArray.optJSONObject(i);
                    UpgradeTip tip = null;
                    if (jsonItem != null) {
                        tip = new UpgradeTip();
                        tip.gameId = jsonItem.optInt("gameId", 0);
                        tip.lastShowVerCode = jsonItem.optInt("lastShowVerCode", 0);
                    }
                    upgradeTips.tips.add(tip);
                }
            }
        } catch (Exception ignore) {
        }
        return upgradeTips;
    }

    public UpgradeTips() {
        this.tips = new ArrayList<>();
    }

    // 序列化
    public final JSONObject toJSON() {
        // With no tips, the returned object is empty and has no "upgradeTips" key.
        JSONObject json = new JSONObject();
        if (this.tips != null && this.tips.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (UpgradeTip tip : this.tips) {
                    jsonArray.put(tip.toJSON());
                }
                json.put("upgradeTips", jsonArray);

            } catch (JSONException ignore) {
            }
        }
        return json;
    }

    // 根据游戏ID查找提醒数据
    private UpgradeTip findTip(int gameId) {
        // Returns the first record whose gameId matches, or null. It is private and is called only
        // from updateTip.
        UpgradeTip tip = null;
        if (this.tips != null) {
            for (UpgradeTip item : this.tips) {
                if (gameId == item.gameId) {
                    tip = item;
                    break;
                }
            }
        }
        return tip;
    }

    // 检查是否可以展示提醒
    public final boolean shouldShow(int gameId, int currentVerCode) {
        // A null list, like a game with no record, allows the reminder.
        if (this.tips == null) {
            return true;
        }

        boolean shouldShow = true;

        for (UpgradeTip item : this.tips) {
            if (gameId == item.gameId) {
                // Allows the reminder only for a newer version. With lastShowVerCode 12, a current
                // code of 12 gives false and 13 gives true.
                if (currentVerCode <= item.lastShowVerCode) {
                    shouldShow = false;
                }
                break;
            }
        }

        return shouldShow;
    }

    // 记录本次提醒的版本，并只保留已安装游戏的提醒
    public final UpgradeTips updateTip(Map<String, InstalledGameInfo> installedMap, int gameId, int verCode) {
        // A non-positive gameId or verCode leaves the list unchanged.
        if (gameId > 0 && verCode > 0) {
            // The new list starts with the record for gameId: the existing record updated in place
            // if one is found, otherwise a newly created one.
            ArrayList<UpgradeTip> validTips = new ArrayList<>();
            UpgradeTip latestTip = findTip(gameId);
            if (latestTip != null) {
                latestTip.lastShowVerCode = verCode;
                validTips.add(latestTip);

            } else {
                latestTip = new UpgradeTip();
                latestTip.gameId = gameId;
                latestTip.lastShowVerCode = verCode;
                validTips.add(latestTip);
            }

            // Game IDs are taken from the map's values; keys are not used, and null values are
            // skipped.
            ArrayList<Integer> installedGameIds = new ArrayList<>();
            if (installedMap != null) {
                for (String key : installedMap.keySet()) {
                    InstalledGameInfo gameInfo = installedMap.get(key);
                    if (gameInfo != null) {
                        installedGameIds.add(gameInfo.gameId);
                    }
                }
            }

            // Other records are kept only if their game is installed, and any further records for
            // gameId are dropped. For example, tips [{5,10},{7,3},{9,4}] with only game 7
            // installed and updateTip(map, 5, 12) yields [{5,12},{7,3}].
            for (UpgradeTip tip : this.tips) {
                if (tip.gameId != gameId && installedGameIds.contains(tip.gameId)) {
                    validTips.add(tip);
                }
            }

            if (validTips.size() > 0) {
                this.tips = validTips;
            }
        }
        // Returns this same object, already changed in place.
        return this;
    }
}
