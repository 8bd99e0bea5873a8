/*
 * Parses a panel whose "list" entries each hold an "info" object, parsed into a YoyoVideoTheme,
 * and a "subType" copied onto that item. Returns null when the list is missing, empty or yields no
 * item. Unlike PanelYoYo it parcels topicId and the video list after the base fields, and the
 * Parcel constructor reads them back in that order. parseData never sets topicId, so a freshly
 * parsed panel holds 0.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.YoyoVideoTheme;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelYoYoTheme extends AbsPanelData implements Parcelable {
    /**
     * Static, so one count is shared by all instances.
     */
    public static int animateItemCount = 1;
    int topicId;
    public ArrayList<YoyoVideoTheme> yoyoVideos = new ArrayList<>();

    public PanelYoYoTheme() {
    }

    protected PanelYoYoTheme(Parcel in) {
        super(in);
        topicId = in.readInt();
        // readList appends into the list made by the field initializer, loading elements with
        // YoyoVideoTheme's class loader.
        in.readList(yoyoVideos, YoyoVideoTheme.class.getClassLoader());
    }

    public static final Parcelable.Creator<PanelYoYoTheme> CREATOR = new PanelYoYoThemeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(topicId);
        // Written generically after topicId, mirroring the readList call that restores it.
        parcel.writeList(yoyoVideos);
    }

    public static AbsPanelData parseData(String parentPanelStat, int panelType, JSONObject jsonObject, String statPrefix) {
        PanelYoYoTheme panelYoYoTheme = new PanelYoYoTheme();
        if (jsonObject.has("list")) {
            JSONArray array = jsonObject.optJSONArray("list");

            if (array == null || array.length() == 0) {
                return null;
            }
            int arraySize = array.length();
            for (int i = 0; i < arraySize; i++) {
                JSONObject entry = array.optJSONObject(i);
                YoyoVideoTheme yoyoVideoTheme = YoyoVideoTheme.parseData(entry.optJSONObject("info"));
                // subType is read for every entry but only stored on items whose "info" parsed.
                long subType = entry.optLong("subType");
                if (yoyoVideoTheme != null) {
                    yoyoVideoTheme.subType = subType;
                    panelYoYoTheme.yoyoVideos.add(yoyoVideoTheme);
                }
            }
            if (!panelYoYoTheme.yoyoVideos.isEmpty()) {
                return panelYoYoTheme;
            }
        }
        return null;
    }
}
