/*
 * Parses the server's recommend list into Game objects and carries them, with any bound download
 * wrappers, between components as a Parcelable. The parcel constructor reads games and then
 * wrappers, in the order writeToParcel writes them.
 */
package cn.brivovia.gamemanager.game.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended games as the server lists them ("list"); wrapperList holds them wrapped with their
 * download states once the caller has bound those.
 */
public class RecommendData implements Parcelable {
    public List<Game> games = new ArrayList<>();
    public ArrayList<DownLoadItemDataWrapper> wrapperList;

    public RecommendData() {
    }

    protected RecommendData(Parcel in) {
        // games already exists through its initializer, so readTypedList fills that list in place
        // instead of creating a new one.
        in.readTypedList(games, Game.CREATOR);
        wrapperList = in.createTypedArrayList(DownLoadItemDataWrapper.CREATOR);
    }

    public static RecommendData parse(JSONObject data) {
        RecommendData recommendData = new RecommendData();
        JSONArray list = data.optJSONArray("list");
        // A missing "list" gives empty games rather than an error. Entries for which Game.parse
        // returns null are skipped, so 5 entries with one such entry give 4 games.
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                Game game = Game.parse(list.optJSONObject(i));
                if (game != null) {
                    recommendData.games.add(game);
                }
            }
        }
        return recommendData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(games);
        dest.writeTypedList(wrapperList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel in) {
            return new RecommendData(in);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };
}
