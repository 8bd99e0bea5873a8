package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * New games worth a look (type 34), shown like recommended games.
 */
public class PanelNewGameRecommend extends PanelRecommendGame {

    public static final Parcelable.Creator<PanelNewGameRecommend> CREATOR = new PanelNewGameRecommendCreator();

    public PanelNewGameRecommend() {
    }

    protected PanelNewGameRecommend(Parcel in) {
        super(in);
    }

    public static PanelNewGameRecommend parseData(String blockStat, int panelType, JSONObject dataObject) {
        return fill(new PanelNewGameRecommend(), panelType, dataObject);
    }
}
