/*
 * Builds the games through fill, then reads the ad's image and position id. The parcel holds the
 * superclass's data first and these two fields after it.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An advertised game (type 10): shown like recommended games, with the ad's image and position id.
 */
public class PanelGameAd extends PanelRecommendGame {

    public static final Parcelable.Creator<PanelGameAd> CREATOR = new PanelGameAdCreator();

    public String imageUrl;
    public int adpId;

    public PanelGameAd() {
    }

    /**
     * super(in) must run first, because the superclass's fields precede imageUrl and adpId in the
     * parcel.
     */
    protected PanelGameAd(Parcel in) {
        super(in);
        imageUrl = in.readString();
        adpId = in.readInt();
    }

    public static PanelGameAd parseData(String blockStat, int panelType, JSONObject dataObject) {
        PanelGameAd panel = fill(new PanelGameAd(), panelType, dataObject);
        if (panel != null) {
            panel.imageUrl = dataObject.optString("imageUrl");
            // A missing key leaves adpId at 0 and imageUrl as "".
            panel.adpId = dataObject.optInt("adpId");
        }
        return panel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
        dest.writeInt(adpId);
    }
}
