/*
 * Holds play-list items parsed from a panel's JSON "list" and carries them across Parcels after
 * the base panel fields. parseData builds the panel from JSON and returns null unless at least one
 * item parses. splitPanelDataList then flattens a parsed panel into display rows: one title row,
 * then rows holding two items each, with the final row flagged as last. The Parcel constructor
 * must read in the order writeToParcel writes: base fields first, then the typed list.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.ChildPanelTitle;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.ChildPlayList;
import cn.brivovia.modules.base.pojo.PlayListDoubleItem;
import cn.brivovia.modules.base.pojo.PlayListGameListItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelPlayListRecommend extends AbsPanelData {
    public ArrayList<PlayListGameListItem> playListGameListItemArrayList = new ArrayList<>();

    public PanelPlayListRecommend() {
    }

    protected PanelPlayListRecommend(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the list after the base fields;
        // changing the order on one side only would misalign the parcel.
        playListGameListItemArrayList = in.createTypedArrayList(PlayListGameListItem.CREATOR);
    }

    public static final Parcelable.Creator<PanelPlayListRecommend> CREATOR = new PanelPlayListRecommendCreator();

    /**
     * Returns null when "list" is missing, empty, or yields no parsable items, so a non-null
     * result always holds at least one item.
     */
    public static AbsPanelData parseData(int panelType, JSONObject jsonObject) {
        if (jsonObject.has("list")) {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null && array.length() != 0) {
                PanelPlayListRecommend panelPlayListRecommend = new PanelPlayListRecommend();
                panelPlayListRecommend.panelType = panelType;
                for (int i = 0; i < array.length(); i++) {
                    // Entries that parse to null are skipped, so the list can be shorter than the
                    // JSON array.
                    PlayListGameListItem item = PlayListGameListItem.parse(array.optJSONObject(i));
                    if (item != null) {
                        panelPlayListRecommend.playListGameListItemArrayList.add(item);
                    }
                }
                if (panelPlayListRecommend.playListGameListItemArrayList.size() > 0) {
                    return panelPlayListRecommend;
                }
            }

        }

        return null;
    }

    public static ArrayList<AbsPanelData> splitPanelDataList(int parentPanelType, PanelPlayListRecommend panelData, String statPrefix) {
        ArrayList<AbsPanelData> result = new ArrayList<>();

        // The title row copies the header, link, stat and position fields from the parsed panel so
        // the child row can render and report on its own.
        ChildPanelTitle panelTitle = new ChildPanelTitle();
        panelTitle.parentPanelType = parentPanelType;
        // title row
        panelTitle.panelType = 101;
        panelTitle.panelTitle = panelData.panelTitle;
        panelTitle.panelUrl = panelData.panelUrl;
        panelTitle.blockStat = panelData.blockStat;
        panelTitle.panelPosition = panelData.panelPosition;
        panelTitle.statPrefix = statPrefix;
        panelTitle.columnId = panelData.columnId;
        result.add(panelTitle);
        ArrayList<PlayListGameListItem> list = panelData.playListGameListItemArrayList;
        ChildPlayList childArticleList = null;
        // two play lists per row
        for (int i = 0; i < list.size(); i += 2) {
            childArticleList = new ChildPlayList();
            childArticleList.parentPanelType = parentPanelType;
            childArticleList.panelType = 103;
            childArticleList.statPrefix = statPrefix;
            childArticleList.blockStat = panelData.blockStat;
            PlayListDoubleItem item = new PlayListDoubleItem();
            item.playListGameListItem1 = list.get(i);
            if (i + 1 < list.size()) {
                item.playListGameListItem2 = list.get(i + 1);
            }

            childArticleList.playListItem = item;
            result.add(childArticleList);
        }

        // Only the final pair row is flagged; with an empty list no pair row exists, the variable
        // stays null and the result is just the title row.
        if (childArticleList != null) {
            childArticleList.isLastItem = true;
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(playListGameListItemArrayList);
    }
}
