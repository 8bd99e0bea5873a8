/*
 * Holds one played game (its id, name and icon), built from a JSON object by parseData and passed
 * between Android components as a Parcelable through AccountPlayedCreator. The Parcel constructor
 * must read the fields in the same order and types that writeToParcel writes them: the int gameId,
 * then gameName, then gameIcon.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AccountPlayed implements Parcelable {
    public static final Parcelable.Creator<AccountPlayed> CREATOR = new AccountPlayedCreator();
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 游戏id
     */
    public int gameId;
    /**
     * 游戏图标
     */
    public String gameIcon;

    /**
     * Reads gameId before the two strings. Swapping any step would shift every later value read
     * from the parcel.
     */
    protected AccountPlayed(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        gameIcon = in.readString();
    }

    public AccountPlayed() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(gameIcon);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * 解析玩过的游戏
     */
    public static AccountPlayed parseData(JSONObject dataObject) {
        // Returns null only for a null input. Missing keys still produce an object, with 0 for
        // gameId and empty strings rather than null for the text fields.
        AccountPlayed accountPlayed = null;
        if (dataObject != null) {
            accountPlayed = new AccountPlayed();
            accountPlayed.gameId = dataObject.optInt("gameId");
            accountPlayed.gameName = dataObject.optString("gameName");
            accountPlayed.gameIcon = dataObject.optString("gameIcon");
        }
        return accountPlayed;
    }
}
