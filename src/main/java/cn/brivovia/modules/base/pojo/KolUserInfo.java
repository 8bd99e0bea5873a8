/*
 * Pairs a user's UserSimpleInfo with its KolInfo profile. parse builds both from one JSON object,
 * and Parcel support carries them as two nested Parcelables.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

import org.json.JSONObject;

public class KolUserInfo implements Parcelable {

    public static final Creator<KolUserInfo> CREATOR = new KolUserInfoCreator();

    private UserSimpleInfo userSimpleInfo;
    private KolInfo kolInfo;

    /**
     * Unlike KolInfo.parse, this returns null for null input. For an object without a kolInfo key,
     * KolInfo.parse still returns a non-null KolInfo with default fields.
     */
    public static KolUserInfo parse(JSONObject jsonObject) {
        KolUserInfo kolUserInfo = null;
        if (jsonObject != null) {
            kolUserInfo = new KolUserInfo();
            kolUserInfo.setUserSimpleInfo(
                    UserSimpleInfo.parse(jsonObject.optJSONObject("userSimpleInfo")));
            kolUserInfo.setKolInfo(KolInfo.parse(jsonObject.optJSONObject("kolInfo")));
        }
        return kolUserInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each value's class so the reader can rebuild it, and it also
        // accepts null. The order must match the constructor below.
        dest.writeParcelable(this.userSimpleInfo, flags);
        dest.writeParcelable(this.kolInfo, flags);
    }

    public KolUserInfo() {
    }

    protected KolUserInfo(Parcel in) {
        // Each class's own loader is passed so the nested CREATOR can be found when unparcelling.
        this.userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());
        this.kolInfo = in.readParcelable(KolInfo.class.getClassLoader());
    }


    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public void setUserSimpleInfo(UserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }

    public KolInfo getKolInfo() {
        return kolInfo;
    }

    public void setKolInfo(KolInfo kolInfo) {
        this.kolInfo = kolInfo;
    }

}
