/*
 * Parses a topic panel whose "list" entries become YoyoVideo items, returning null when the list
 * is missing, empty or yields none. Only base fields travel through a Parcel, so after
 * unmarshalling topicId is 0 and yoyoVideos is a new empty list.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.YoyoVideo;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelYoYo extends AbsPanelData {
    public int topicId;
    /**
     * Static, so one value is shared by all instances and reset on every parse.
     */
    public static String theme_title;
    public ArrayList<YoyoVideo> yoyoVideos = new ArrayList<>();

    public PanelYoYo() {
    }

    protected PanelYoYo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PanelYoYo> CREATOR = new PanelYoYoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public static AbsPanelData parseData(String parentPanelStat, int panelType, JSONObject jsonObject, String statPrefix) {
        PanelYoYo panelYoYo = new PanelYoYo();
        // Reset at the start of each parse, even when this call then returns null.
        theme_title = "";
        // The key is spelled "topicID"; optInt gives 0 when it is absent.
        panelYoYo.topicId = jsonObject.optInt("topicID");
        if (jsonObject.has("list")) {
            JSONArray array = jsonObject.optJSONArray("list");

            if (array == null || array.length() == 0) {
                return null;
            }
            int arraySize = array.length();
            for (int i = 0; i < arraySize; i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                // Entries that parse to null, including non-object entries, are skipped.
                YoyoVideo yoyoVideo = YoyoVideo.parseData(jsonObject1);
                if (yoyoVideo != null) {
                    panelYoYo.yoyoVideos.add(yoyoVideo);
                }
            }
            if (!panelYoYo.yoyoVideos.isEmpty()) {
                return panelYoYo;
            }
        }
        return null;
    }
}
