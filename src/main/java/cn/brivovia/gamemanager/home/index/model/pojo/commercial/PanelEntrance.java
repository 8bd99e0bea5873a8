/*
 * Builds an entrance panel from the JSON "list" array, rewriting each entrance URL with a
 * statistics tag. It parcels the entrance list after the AbsPanelData fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.UrlStatHelper;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexEntrance;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelEntrance extends AbsPanelData {

    public static final int NORMAL_ENTRANCE = 1;
    public static final int EXT_ENTRANCE = 2;

    public static final Parcelable.Creator<PanelEntrance> CREATOR = new PanelEntranceCreator();
    public ArrayList<IndexEntrance> indexEntrances = new ArrayList<>();

    public int entranceType;

    public PanelEntrance() {
        super();
    }

    /**
     * Reads the list after the superclass fields, in the same order writeToParcel writes them.
     */
    protected PanelEntrance(Parcel in) {
        super(in);
        indexEntrances = in.createTypedArrayList(IndexEntrance.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(indexEntrances);
    }

    /**
     * Uses "sy_" as the stat prefix, so a prefix of "home" tags URLs with "sy_home".
     */
    public static AbsPanelData parseData(String prefix, int entranceType, JSONObject dataObject) {
        return parseData(prefix, entranceType, dataObject, "sy_");
    }

    /**
     * Returns null when "list" is missing or empty, or when no element parses to an entrance;
     * entries that parse to null are skipped.
     */
    public static AbsPanelData parseData(String prefix, int entranceType, JSONObject dataObject, String prefixStat) {

        if (!dataObject.has("list")) {
            return null;
        }
        JSONArray array = dataObject.optJSONArray("list");
        if (array == null || array.length() == 0) {
            return null;
        }

        PanelEntrance panelData = new PanelEntrance();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            IndexEntrance indexEntrance = IndexEntrance.parseData(json);
            if (indexEntrance != null) {
                // The URL goes through buildStatUrl with prefixStat and prefix joined in that
                // order, with no separator between them.
                indexEntrance.entranceUrl = UrlStatHelper.buildStatUrl(prefixStat + prefix, indexEntrance.entranceUrl);
                panelData.indexEntrances.add(indexEntrance);
            }
        }

        if (panelData.indexEntrances.size() > 0) {
            return panelData;
        }
        return null;
    }
}
