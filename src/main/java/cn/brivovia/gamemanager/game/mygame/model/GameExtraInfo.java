/*
 * Holds per-game feature flags and related data, built either from a flat JSON object of 0/1
 * fields or from a list of tabs, and passed between components as a Parcelable. toJSON writes back
 * only the gift, strategy and forum flags, which are the three that parseNew sets.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.gamedetail.model.GameTabInfo;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameExtraInfo implements Parcelable {

    public int gameId;
    public boolean hasIMGroup;
    public boolean hasForum;
    public boolean hasKa;
    public boolean hasStrategy;

    public boolean hasIncrKa;

    /**
     * 是否下线
     */
    public boolean offFlag;

    public boolean hasGameDB;


    /**
     * 找游戏数据库地址
     */

    public String gameDBUrl;

    public long modifyTime;

    public static GameExtraInfo parse(JSONObject jsonObject) {
        GameExtraInfo gameExtraInfo = new GameExtraInfo();
        // A null object yields a default instance with gameId 0 and every flag false, never null.
        if (jsonObject == null) {
            return gameExtraInfo;
        }
        gameExtraInfo.gameId = jsonObject.optInt("gameId");
        // Each flag is true only when the field equals 1; a missing field reads as 0, and a value
        // such as 2 also gives false.
        gameExtraInfo.hasForum = jsonObject.optInt("hasForum") == 1;
        gameExtraInfo.hasStrategy = jsonObject.optInt("hasStrategy") == 1;
        gameExtraInfo.hasKa = jsonObject.optInt("hasKa") == 1;
        gameExtraInfo.hasIMGroup = jsonObject.optInt("hasIMGroup") == 1;
        gameExtraInfo.hasGameDB = jsonObject.optInt("hasGameDB") == 1;
        gameExtraInfo.modifyTime = jsonObject.optLong("modifyTime");
        gameExtraInfo.offFlag=jsonObject.optInt("offFlag")==1;
        gameExtraInfo.hasIncrKa=jsonObject.optInt("hasIncrKa")==1;
        gameExtraInfo.gameDBUrl=jsonObject.optString("gameDBUrl");
        return gameExtraInfo;
    }

    /**
     * 根据 tabs 列表中的标签页判断是否有礼包、攻略、论坛
     */
    public static GameExtraInfo parseNew(JSONObject jsonObject) {
        GameExtraInfo gameExtraInfo = new GameExtraInfo();
        if (jsonObject == null) {
            return gameExtraInfo;
        }

        gameExtraInfo.gameId = jsonObject.optInt("gameId");
        // Tab id 2 sets hasKa, 3 sets hasStrategy and 5 sets hasForum, so tab ids [3, 5] give
        // hasKa false, hasStrategy true and hasForum true. All other fields keep their defaults,
        // and a null tab list leaves all three flags false.
        ArrayList<GameTabInfo> tabs = GameTabInfo.parse(jsonObject.optJSONArray("tabs"));
        if (tabs != null) {
            gameExtraInfo.hasKa = containsTab(2,tabs);
            gameExtraInfo.hasStrategy = containsTab(3,tabs);
            gameExtraInfo.hasForum = containsTab(5,tabs);
        }

        return gameExtraInfo;
    }

    /**
     * Scans in order and returns true at the first tab with a matching id; returns false when none
     * match or the list is empty.
     */
    private static boolean containsTab(int tabId, ArrayList<GameTabInfo> tabs) {
        boolean ret = false;
        for (GameTabInfo tab: tabs) {
            if (tab.tabId == tabId) {
                return true;
            }
        }
        return ret;
    }

    /**
     * Booleans are written as 1 or 0, the form parse reads back; if put throws, the error is
     * logged and the object keeps only the keys added before the failure.
     */
    public static JSONObject toJSON(GameExtraInfo gameExtraInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hasKa", gameExtraInfo.hasKa?1:0);
            jsonObject.put("hasStrategy", gameExtraInfo.hasStrategy?1:0);
            jsonObject.put("hasForum", gameExtraInfo.hasForum?1:0);
        } catch (JSONException e) {
            StatLog.logMessage(e.toString());
        }
        return jsonObject;
    }

    public GameExtraInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly: gameId, seven flag bytes,
     * gameDBUrl, then modifyTime. Adding or reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeByte(this.hasIMGroup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasForum ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasKa ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasStrategy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasIncrKa ? (byte) 1 : (byte) 0);
        dest.writeByte(this.offFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasGameDB ? (byte) 1 : (byte) 0);
        dest.writeString(gameDBUrl);
        dest.writeLong(this.modifyTime);
    }

    protected GameExtraInfo(Parcel in) {
        this.gameId = in.readInt();
        this.hasIMGroup = in.readByte() != 0;
        this.hasForum = in.readByte() != 0;
        this.hasKa = in.readByte() != 0;
        this.hasStrategy = in.readByte() != 0;
        this.hasIncrKa = in.readByte() != 0;
        this.offFlag=in.readByte() != 0;
        this.hasGameDB = in.readByte() != 0;
        this.gameDBUrl=in.readString();
        this.modifyTime = in.readLong();
    }

    public static final Parcelable.Creator<GameExtraInfo> CREATOR = new GameExtraInfoCreator();
}
