/*
 * Reads a guide count from a reply's data.page.total and carries it as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** The play-guide section's title: how many guides the game has (the list's page total). */
public class GamePlayTitleInfo implements Parcelable {
    public static final Parcelable.Creator<GamePlayTitleInfo> CREATOR = new GamePlayTitleInfoCreator();
    public int total;

    public GamePlayTitleInfo() {
    }

    GamePlayTitleInfo(Parcel in) {
        this.total = in.readInt();
    }

    /**
     * Unlike the other parsers it never returns null: a missing data or page object leaves total
     * at 0. It expects a non-null response, since it calls optJSONObject on it directly.
     */
    public static GamePlayTitleInfo parse(JSONObject response) {
        GamePlayTitleInfo info = new GamePlayTitleInfo();
        JSONObject data = response.optJSONObject("data");
        if (data != null && data.optJSONObject("page") != null) {
            info.total = data.optJSONObject("page").optInt("total");
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
    }
}
