/*
 * Holds a tab's title, its URL and its selected-state URL, read from JSON and parcelled in a fixed
 * order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class IndexTab implements Parcelable {
    public String url;
    public String selectedUrl;
    public String title;

    /**
     * Returns null for a null object; missing keys become empty strings through optString.
     */
    public static IndexTab parseData(JSONObject itemObject) {
        if (itemObject == null) {
            return null;
        }

        IndexTab indexPannelTAB = new IndexTab();
        indexPannelTAB.url = itemObject.optString("url");
        indexPannelTAB.selectedUrl = itemObject.optString("selectedUrl");
        indexPannelTAB.title = itemObject.optString("title");

        return indexPannelTAB;
    }

    public IndexTab() {
    }

    protected IndexTab(Parcel in) {
        this.url = in.readString();
        this.selectedUrl = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<IndexTab> CREATOR = new IndexTabCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.selectedUrl);
        dest.writeString(this.title);
    }
}
