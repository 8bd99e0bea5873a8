/*
 * Carries a photo URL and an order number. It is parsed from JSON by parse and moved across
 * Parcels with writeToParcel and the Parcel constructor used by its creator.
 */
package cn.brivovia.modules.guild.model.guildinfo.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class StarExtendInfo implements Parcelable {
    public static final Creator<StarExtendInfo> CREATOR = new StarExtendInfoCreator();
    public String photoUrl;
    public int starOrderNo;

    /**
     * Reads in the same order writeToParcel writes: the URL string, then the int.
     */
    protected StarExtendInfo(Parcel in) {
        this.photoUrl = in.readString();
        this.starOrderNo = in.readInt();
    }

    public StarExtendInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoUrl);
        dest.writeInt(this.starOrderNo);
    }

    public static StarExtendInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String photoUrl = jsonObject.optString("photoUrl");
        int starOrderNo = jsonObject.optInt("starOrderNo");
        // An object with neither field set counts as absent: {} gives null, while
        // {"starOrderNo":3} gives an entry with an empty URL and order 3.
        if (TextUtils.isEmpty(photoUrl) && starOrderNo == 0) {
            return null;
        }
        StarExtendInfo info = new StarExtendInfo();
        info.photoUrl = photoUrl;
        info.starOrderNo = starOrderNo;
        return info;
    }
}
