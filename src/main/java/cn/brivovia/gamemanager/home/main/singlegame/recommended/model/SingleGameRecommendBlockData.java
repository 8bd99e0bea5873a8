/*
 * Section model for a list of games. parse reads the section's title, index and stat, then reads
 * the source type, stat id, url parameter and game list from its "data" object. Every game is
 * wrapped for the download button, with an ad stat for ad-sourced blocks, and the finished list is
 * handed to the download-state and reserve-status helpers. The block's type comes from
 * displayMode, not from the section's own "type", and the whole object round-trips through a
 * Parcel.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleGameRecommendBlockData extends SingleGameRecommendBaseData {
    public static final Parcelable.Creator<SingleGameRecommendBlockData> CREATOR = new SingleGameRecommendBlockDataCreator();
    /**
     * Possible values of operateMode; this class only stores the value read from JSON.
     */
    public static final int OPERATE_CHANGE = 2;
    public static final int OPERATE_MORE = 1;
    public static final int OPERATE_TAB = 3;
    /**
     * Possible values of sourceType; only SOURCE_AD changes how games are wrapped in parse.
     */
    public static final int SOURCE_AD = 1;
    public static final int SOURCE_BASE = 3;
    public static final int SOURCE_RECOMMEND = 2;
    public static final int SOURCE_RT = 4;
    public int displayMode;
    /**
     * Holds the wrapped games in JSON order; entries for which wrapping returns null are left out.
     */
    public List<DownLoadItemDataWrapper> mGameList;
    public int operateMode;
    public String statId;
    public int sourceType;
    public String urlParam;

    public SingleGameRecommendBlockData() {
        this.mGameList = new ArrayList();
    }

    /**
     * The read order must match writeToParcel: base fields, then game list, displayMode,
     * operateMode, statId, sourceType and urlParam.
     */
    protected SingleGameRecommendBlockData(Parcel parcel) {
        super(parcel);
        this.mGameList = new ArrayList();
        this.mGameList = parcel.createTypedArrayList(DownLoadItemDataWrapper.CREATOR);
        this.displayMode = parcel.readInt();
        this.operateMode = parcel.readInt();
        this.statId = parcel.readString();
        this.sourceType = parcel.readInt();
        this.urlParam = parcel.readString();
    }

    public static SingleGameRecommendBlockData parse(JSONObject json) {
        // Null input gives an empty block of type 0.
        if (json == null) {
            return new SingleGameRecommendBlockData();
        }
        SingleGameRecommendBlockData singleGameRecommendBlockData = new SingleGameRecommendBlockData();
        singleGameRecommendBlockData.title = json.optString("title");
        singleGameRecommendBlockData.index = json.optInt("index");
        singleGameRecommendBlockData.stat = json.optString("stat");
        JSONObject data = json.optJSONObject("data");
        // Without a "data" object nothing below runs and type stays 0, so the section request
        // discards the block.
        if (!(data == null)) {
            singleGameRecommendBlockData.sourceType = data.optInt("sourceType");
            singleGameRecommendBlockData.statId = data.optString("statId");
            singleGameRecommendBlockData.urlParam = data.optString("urlParam");
            JSONArray list = data.optJSONArray("list");
            if (!(list == null)) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject gameJson = list.optJSONObject(i);
                    Game game = Game.parse(gameJson);
                    DownLoadItemDataWrapper wrapper = null;
                    // ad blocks carry an ad download stat with each game
                    if (singleGameRecommendBlockData.sourceType == SOURCE_AD) {
                        // The stat carries the block's stat prefixed with "dj_" (for stat "top"
                        // the second argument is "dj_top"), the game id, the ad id from game.adm
                        // when present or an empty string otherwise, and the block's statId.
                        Stat adStat = Stat.create("ad_down", "dj_" + singleGameRecommendBlockData.stat, "" + game.getGameId(), "", game != null && game.adm != null ? "" + game.adm.admId : "", singleGameRecommendBlockData.statId);
                        wrapper = DownLoadItemDataWrapper.wrapper(game, adStat);
                    } else {
                        wrapper = DownLoadItemDataWrapper.wrapper(game);
                    }
                    if (wrapper != null) {
                        singleGameRecommendBlockData.mGameList.add(wrapper);
                    }
                }
                // Runs once on the full list after every game is wrapped, and only when a "list"
                // array was present.
                DownloadHelper.syncDownloadState(singleGameRecommendBlockData.mGameList);
                GameReserveUtil.fetchReserveStatusForDownloads(singleGameRecommendBlockData.mGameList);
            }
            singleGameRecommendBlockData.displayMode = data.optInt("displayMode");
            singleGameRecommendBlockData.operateMode = data.optInt("operateMode");
            // Maps displayMode 1 to VERTICAL_GAMELIST and 2 to HORIZONTAL_GAMELIST; any other
            // value, or a missing one read as 0, sets type 0 and the section request drops the
            // block. So a section sent as type 5 with displayMode 2 ends up with type 2.
            switch (singleGameRecommendBlockData.displayMode) {
                case 1:
                    singleGameRecommendBlockData.type = VERTICAL_GAMELIST;
                    break;
                case 2:
                    singleGameRecommendBlockData.type = HORIZONTAL_GAMELIST;
                    break;
                default:
                    singleGameRecommendBlockData.type = 0;
                    break;
            }
        }
        return singleGameRecommendBlockData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.mGameList);
        parcel.writeInt(this.displayMode);
        parcel.writeInt(this.operateMode);
        parcel.writeString(this.statId);
        parcel.writeInt(this.sourceType);
        parcel.writeString(this.urlParam);
    }
}
