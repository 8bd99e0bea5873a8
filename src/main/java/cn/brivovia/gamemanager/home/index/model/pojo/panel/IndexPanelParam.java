/*
 * Describes a panel request parsed from JSON: scene id, request URL, panel type and extra
 * parameters kept as a JSON string. The array parser collects the valid entries, and parcelling
 * goes field by field.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexPanelParam implements Parcelable {

    public int sceneId;
    public String requestUrl;
    public int panelType;
    public String exParams;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sceneId);
        dest.writeString(this.requestUrl);
        dest.writeInt(this.panelType);
        dest.writeString(this.exParams);
    }

    public IndexPanelParam() {
    }

    protected IndexPanelParam(Parcel in) {
        this.sceneId = in.readInt();
        this.requestUrl = in.readString();
        this.panelType = in.readInt();
        this.exParams = in.readString();
    }

    public static final Parcelable.Creator<IndexPanelParam> CREATOR = new IndexPanelParamCreator();


    /**
     * Returns null for a null object. The scene id is read from the key "scenseId" as spelled, and
     * a missing "ex" object yields an empty string rather than null.
     */
    public static IndexPanelParam parseData(JSONObject object) {
        if (object == null) {
            return null;
        }
        IndexPanelParam param = new IndexPanelParam();
        param.sceneId = object.optInt("scenseId");
        param.requestUrl = object.optString("url");
        param.panelType = object.optInt("type");
        JSONObject extObj = object.optJSONObject("ex");
        param.exParams = extObj == null ? "" : extObj.toString();
        return param;
    }

    /**
     * Returns null, not an empty list, when the array is null, empty or holds no JSON objects;
     * non-object entries are skipped.
     */
    public static ArrayList<IndexPanelParam> parseData(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }

        ArrayList<IndexPanelParam> result = new ArrayList<>();
        IndexPanelParam panelParam;
        for (int i = 0; i < array.length(); i++) {
            panelParam = parseData(array.optJSONObject(i));
            if (panelParam != null) {
                result.add(panelParam);
            }
        }

        if (result.size() <= 0) {
            result = null;
        }
        return result;
    }
}
