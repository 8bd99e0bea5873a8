/*
 * Holds display data for one reservable game, parsed from JSON and parcelled field by field. The
 * game fields come from the top-level object and the recommender fields from its optional
 * "reference" object.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class IndexGameReserve implements Parcelable {

    public int gameId;
    public String gameName;
    public String gameIconUrl;
    public String gameBgUrl;
    /**
     * These default to empty strings and zero so they hold usable values when the JSON has no
     * "reference" object.
     */
    public String recommendTip = "";
    public String userIconUrl = "";
    public String userName = "";
    public int certificateType = 0;
    public String jumpUrl = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeString(this.gameName);
        dest.writeString(this.gameIconUrl);
        dest.writeString(this.gameBgUrl);
        dest.writeString(this.recommendTip);
        dest.writeString(this.userIconUrl);
        dest.writeString(this.userName);
        dest.writeInt(this.certificateType);
        dest.writeString(this.jumpUrl);
    }

    public IndexGameReserve() {
    }

    protected IndexGameReserve(Parcel in) {
        this.gameId = in.readInt();
        this.gameName = in.readString();
        this.gameIconUrl = in.readString();
        this.gameBgUrl = in.readString();
        this.recommendTip = in.readString();
        this.userIconUrl = in.readString();
        this.userName = in.readString();
        this.certificateType = in.readInt();
        this.jumpUrl = in.readString();
    }

    public static final Parcelable.Creator<IndexGameReserve> CREATOR = new IndexGameReserveCreator();

    /**
     * Returns null only for a null object; missing keys become 0 or empty strings through optInt
     * and optString.
     */
    public static IndexGameReserve parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        IndexGameReserve info = new IndexGameReserve();
        info.gameId = object.optInt("gameId");
        info.gameName = object.optString("gameName");
        info.gameIconUrl = object.optString("gameIconUrl");
        // The background URL is read from "picUrl" and the jump URL from "url".
        info.gameBgUrl = object.optString("picUrl");
        info.jumpUrl = object.optString("url");
        JSONObject referenceObject = object.optJSONObject("reference");
        // When "reference" is absent, the recommender fields keep their defaults.
        if (referenceObject != null) {
            info.recommendTip = referenceObject.optString("recommendation");
            info.userIconUrl = referenceObject.optString("logoUrl");
            info.userName = referenceObject.optString("name");
            info.certificateType = referenceObject.optInt("certificateType");
        }
        return info;
    }
}
