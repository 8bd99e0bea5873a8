/*
 * Holds a panel made of a list of IndexTab image entries. parseData fills it from the JSON "list"
 * array, and the parcel methods write and read that list after AbsPanelData's own fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelTab extends AbsPanelData {
    public ArrayList<IndexTab> imageList = new ArrayList<>();

    public PanelTab() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.imageList);
    }

    protected PanelTab(Parcel in) {
        // After super, the image list is read back with IndexTab.CREATOR, in the same order that
        // writeToParcel uses.
        super(in);
        this.imageList = in.createTypedArrayList(IndexTab.CREATOR);
    }

    public static final Parcelable.Creator<PanelTab> CREATOR = new PanelTabCreator();


    /**
     * Returns null unless "list" is a non-empty array that yields at least one IndexTab. The title
     * comes from "title", and panelType is set to the given panelSequence.
     */
    public static PanelTab parseData(String type, int panelSequence, JSONObject jsonObject) {
        if (jsonObject.has("list")) {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null && array.length() > 0) {
                PanelTab panelData = new PanelTab();
                panelData.panelTitle = jsonObject.optString("title");
                panelData.panelType = panelSequence;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    IndexTab temp = IndexTab.parseData(obj);
                    if (temp != null) {
                        panelData.imageList.add(temp);
                    }
                }
                if (panelData.imageList.size() > 0) {
                    return panelData;
                }
            }
        }

        return null;
    }
}
