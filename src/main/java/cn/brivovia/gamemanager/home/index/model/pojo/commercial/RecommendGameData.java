/*
 * Turns a "list" of games into IndexRecommend entries, each tagged with the parent panel stat and
 * wrapping its game for the download button. When an "expectationCount" object is present, each
 * game's wantPlayCount is looked up in it by game id as a string key. parseData returns null
 * unless at least one game parses; the Parcel form holds the base fields followed by the typed
 * list, read back in that order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexRecommend;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendGameData extends AbsPanelData {
    ArrayList<IndexRecommend> gameList = new ArrayList<>();

    public RecommendGameData() {
    }

    protected RecommendGameData(Parcel in) {
        super(in);
        gameList = in.createTypedArrayList(IndexRecommend.CREATOR);
    }

    public static final Parcelable.Creator<RecommendGameData> CREATOR = new RecommendGameDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(gameList);
    }

    public static AbsPanelData parseData(String parentPanelStat, int panelType, JSONObject jsonObject, String statPrefix) {
        if (jsonObject.has("list")) {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null && array.length() > 0) {
                RecommendGameData data = new RecommendGameData();
                // Read once before the loop; when absent, wantPlayCount is left as Game.parse set
                // it.
                JSONObject expectationObject = jsonObject.optJSONObject("expectationCount");
                for (int i = 0; i < array.length(); i++) {
                    Game item = Game.parse(array.optJSONObject(i));
                    if (item != null) {
                        IndexRecommend indexRecommend = new IndexRecommend();
                        indexRecommend.panelStat = parentPanelStat;
                        // Wrapped without a stat, unlike PanelVideo, which attaches an ad_show
                        // stat.
                        indexRecommend.downLoadItemDataWrapper = DownLoadItemDataWrapper.wrapper(item);
                        data.gameList.add(indexRecommend);
                        // 处理 wantPlayCount
                        if (expectationObject != null) {
                            // For game id 42 the key is "42"; an absent key gives 0, overwriting
                            // any value the game already had.
                            item.wantPlayCount = expectationObject.optLong(String.valueOf(item.getGameId()));
                        }
                    }
                }
                if (data.gameList.size() > 0) {
                    return data;
                }
            }
        }
        return null;
    }

    public ArrayList<IndexRecommend> getGameList() {
        return gameList;
    }

    @Override
    public ArrayList<DownLoadItemDataWrapper> getDownloadItemDataWrapperList() {
        ArrayList<DownLoadItemDataWrapper> list = new ArrayList<>();
        // One wrapper per recommendation in list order; the method returns null, not an empty
        // list, when gameList is empty.
        for (IndexRecommend recommend : gameList) {
            list.add(recommend.downLoadItemDataWrapper);
        }
        return list.isEmpty() ? null : list;
    }
}
