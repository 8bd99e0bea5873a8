/*
 * Describes one home page entrance with a title, subtitle, icon, target link and stat ad id.
 * parseData fills it from JSON, and it is parcelled as five strings through IndexEntranceCreator.
 * The write order (title, subTitle, iconUrl, entranceUrl, statAdId) is exactly the order the
 * Parcel constructor reads back.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class IndexEntrance implements Parcelable {

    public String title;
    public String subTitle;
    public String iconUrl;
    public String entranceUrl;
    public String statAdId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.iconUrl);
        dest.writeString(this.entranceUrl);
        dest.writeString(this.statAdId);
    }

    public IndexEntrance() {
    }

    protected IndexEntrance(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.iconUrl = in.readString();
        this.entranceUrl = in.readString();
        this.statAdId = in.readString();
    }

    public static final Parcelable.Creator<IndexEntrance> CREATOR = new IndexEntranceCreator();
    
    public static IndexEntrance parseData(JSONObject jsonObject) {
        // Returns null only for a null input. Missing keys become empty strings.
        IndexEntrance data = null;
        if (jsonObject != null) {
            data = new IndexEntrance();
            // The target link is read from the JSON key url but stored in the field entranceUrl.
            data.entranceUrl = jsonObject.optString("url");
            data.title = jsonObject.optString("title");
            data.iconUrl = jsonObject.optString("iconUrl");
            data.subTitle = jsonObject.optString("subTitle");
            data.statAdId = jsonObject.optString("statAdId");
        }
        return data;
    }
}
