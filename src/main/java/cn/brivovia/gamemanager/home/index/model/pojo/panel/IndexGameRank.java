/*
 * Parses one ranking block into its tag, its title and a list of download wrappers for its games,
 * and parcels them. Each game is wrapped with an "ad_show" stat built from the block stat and
 * synced with download state as it is added.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexGameRank implements Parcelable {
    public String rankTag;
    public String rankName;
    /**
     * Starts empty so parseData can add to it; after unparcelling it is the list built by
     * createTypedArrayList.
     */
    public ArrayList<DownLoadItemDataWrapper> rankGameList = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rankTag);
        dest.writeString(this.rankName);
        // Written as a typed list and read back with DownLoadItemDataWrapper.CREATOR, so both
        // sides must stay in step.
        dest.writeTypedList(this.rankGameList);
    }

    public IndexGameRank() {
    }

    protected IndexGameRank(Parcel in) {
        this.rankTag = in.readString();
        this.rankName = in.readString();
        this.rankGameList = in.createTypedArrayList(DownLoadItemDataWrapper.CREATOR);
    }

    public static final Parcelable.Creator<IndexGameRank> CREATOR = new IndexGameRankCreator();


    /**
     * Returns null when the object is null, has no "games" array, the array is empty, or no entry
     * parses into a game, so a returned rank always has at least one game.
     */
    public static IndexGameRank parseData(String blockStat, JSONObject itemObject) {
        if (itemObject == null) {
            return null;
        }

        IndexGameRank indexGameRank = new IndexGameRank();
        indexGameRank.rankTag = itemObject.optString("rankTag");
        indexGameRank.rankName = itemObject.optString("title");

        if (itemObject.has("games")) {
            JSONArray gamesArray = itemObject.optJSONArray("games");
            if (gamesArray != null && gamesArray.length() > 0) {

                for (int i = 0; i < gamesArray.length(); i++) {
                    Game game = Game.parse(gamesArray.optJSONObject(i));
                    if (game != null) {
                        // The stat id uses the "sy_" prefix with the block stat, so block "hot"
                        // gives "sy_hot".
                        DownLoadItemDataWrapper downLoadItemDataWrapper = DownLoadItemDataWrapper.wrapper(game, Stat.create(game, "ad_show", "sy_" + blockStat));
                        DownloadHelper.syncDownloadState(downLoadItemDataWrapper);
                        indexGameRank.rankGameList.add(downLoadItemDataWrapper);
                    }
                }

                if (indexGameRank.rankGameList.size() > 0) {
                    return indexGameRank;
                }
            }
        }
        return null;
    }
}
