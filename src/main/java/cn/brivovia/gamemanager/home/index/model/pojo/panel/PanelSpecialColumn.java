/*
 * Parses its games and panel type through fill and adds nothing, so it parcels and displays as a
 * plain recommended-games block of its own type.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A special column (type 7): a titled selection of games, shown like recommended games.
 */
public class PanelSpecialColumn extends PanelRecommendGame {

    public static final Parcelable.Creator<PanelSpecialColumn> CREATOR = new PanelSpecialColumnCreator();

    public PanelSpecialColumn() {
    }

    protected PanelSpecialColumn(Parcel in) {
        super(in);
    }

    public static PanelSpecialColumn parseData(String blockStat, int panelType, JSONObject dataObject, String statPrefix) {
        // Null when "list" has no game; blockStat and statPrefix are not used.
        return fill(new PanelSpecialColumn(), panelType, dataObject);
    }
}
