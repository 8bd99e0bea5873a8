/*
 * parseData reuses fill for the game list and the panel type, then adds the column id, which lives
 * in AbsPanelData. Parcelling is inherited unchanged.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A recommended column (type 19): the column's id and its games, shown like recommended games.
 */
public class PanelColumnRecommend extends PanelRecommendGame {

    public static final Parcelable.Creator<PanelColumnRecommend> CREATOR = new PanelColumnRecommendCreator();

    public PanelColumnRecommend() {
    }

    protected PanelColumnRecommend(Parcel in) {
        super(in);
    }

    public static PanelColumnRecommend parseData(String blockStat, int panelType, JSONObject dataObject) {
        // fill returns null when "list" yields no game, so no column id is set and the whole block
        // is dropped.
        PanelColumnRecommend panel = fill(new PanelColumnRecommend(), panelType, dataObject);
        if (panel != null) {
            // optString gives "" when "columnId" is absent.
            panel.columnId = dataObject.optString("columnId");
        }
        return panel;
    }
}
