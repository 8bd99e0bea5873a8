/*
 * Holds one game of a guild, with its id, name and logo URL. Games are built from the "list" array
 * of a reply object and passed through parcels as an int and two strings.
 */
package cn.brivovia.modules.guild.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公会的游戏
 */
public class GuildGameInfo implements Parcelable {

    public int gameId;
    public String gameName;
    public String logoUrl;

    public GuildGameInfo() {
    }

    /**
     * Reads in the order writeToParcel writes, with gameId first as an int.
     */
    protected GuildGameInfo(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        logoUrl = in.readString();
    }

    /** The games of the reply's "list"; empty when it has none. */
    public static ArrayList<GuildGameInfo> parse(JSONObject data) {
        // data is used without a null check, so callers pass a non-null object.
        ArrayList<GuildGameInfo> games = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Entries that are not objects are skipped. For example,
            // [{"gameId":12,"gameName":"A"}, 0] gives one game with id 12, name "A" and an empty
            // logoUrl.
            if (json != null) {
                GuildGameInfo game = new GuildGameInfo();
                game.gameId = json.optInt("gameId");
                game.gameName = json.optString("gameName");
                game.logoUrl = json.optString("logoUrl");
                games.add(game);
            }
        }
        return games;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(logoUrl);
    }

    public static final Creator<GuildGameInfo> CREATOR = new Creator<GuildGameInfo>() {
        @Override
        public GuildGameInfo createFromParcel(Parcel in) {
            return new GuildGameInfo(in);
        }

        @Override
        public GuildGameInfo[] newArray(int size) {
            return new GuildGameInfo[size];
        }
    };
}
