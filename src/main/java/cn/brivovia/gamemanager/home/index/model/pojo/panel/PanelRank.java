/*
 * Turns each object in "list" into an IndexGameRank, passing the block's stat along. A block with
 * no usable rank becomes null. Parcelling appends the rank list after AbsPanelData's fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A block of rank lists (type 9), one IndexGameRank per entry of "list".
 */
public class PanelRank extends AbsPanelData {

    public static final Parcelable.Creator<PanelRank> CREATOR = new PanelRankCreator();

    public ArrayList<IndexGameRank> rankList = new ArrayList<>();

    public PanelRank() {
    }

    protected PanelRank(Parcel in) {
        super(in);
        rankList = in.createTypedArrayList(IndexGameRank.CREATOR);
    }

    public static PanelRank parseData(String blockStat, int panelType, JSONObject dataObject) {
        // Built directly rather than through fill, because the entries are ranks, not games.
        PanelRank panel = new PanelRank();
        JSONArray list = dataObject.optJSONArray("list");
        // A missing "list" skips the loop and the empty result below turns into null.
        for (int i = 0; list != null && i < list.length(); i++) {
            IndexGameRank rank = IndexGameRank.parseData(blockStat, list.optJSONObject(i));
            // Null ranks are dropped: three entries with one rejected give two ranks.
            if (rank != null) {
                panel.rankList.add(rank);
            }
        }
        // Returns null rather than an empty panel, so callers can discard the block.
        return panel.rankList.isEmpty() ? null : panel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(rankList);
    }
}
