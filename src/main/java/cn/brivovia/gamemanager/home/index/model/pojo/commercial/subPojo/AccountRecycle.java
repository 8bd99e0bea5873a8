/*
 * Holds one game account offered for recycling: game id, name, icon, price text, status code and
 * link. parseData fills it from JSON, and AccountRecycleCreator rebuilds it from a Parcel. The
 * parcel layout is the int gameId, three strings, the int recycleStatus, then the url string, and
 * writeToParcel and the Parcel constructor must keep that exact sequence.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AccountRecycle implements Parcelable {
    public static final Parcelable.Creator<AccountRecycle> CREATOR = new AccountRecycleCreator();
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 帳號回收游戏id
     */
    public int gameId;

    public String gameIcon;
    /**
     * 帳號回收价格
     */
    public String recycleAmt;

    /**
     * Read with optInt, so an absent or non-numeric value becomes 0.
     */
    public int recycleStatus;

    public String url;

    public AccountRecycle() {
    }

    protected AccountRecycle(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        gameIcon = in.readString();
        recycleAmt = in.readString();
        recycleStatus = in.readInt();
        url = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(gameIcon);
        dest.writeString(recycleAmt);
        dest.writeInt(recycleStatus);
        dest.writeString(url);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * 解析可回收的游戏帳號
     */
    public static AccountRecycle parseData(JSONObject dataObject) {
        // A null input gives null. Any non-null object yields an instance, even when every key is
        // missing.
        AccountRecycle accountRecycle = null;
        if (dataObject != null) {
            accountRecycle = new AccountRecycle();
            accountRecycle.gameId = dataObject.optInt("gameId");
            accountRecycle.gameName = dataObject.optString("gameName");
            accountRecycle.gameIcon = dataObject.optString("gameIcon");
            accountRecycle.recycleAmt = dataObject.optString("recycleAmt");
            accountRecycle.recycleStatus = dataObject.optInt("recycleStatus");
            accountRecycle.url = dataObject.optString("url");
        }
        return accountRecycle;
    }

}
