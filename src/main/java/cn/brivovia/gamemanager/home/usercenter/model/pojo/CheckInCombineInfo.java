/*
 * Parses a combined check-in answer into two parts: the check-in data under the part keyed by the
 * CombineType ordinal as text, and the user-centre info that UserCenterInfo.parse reads from the
 * same combined object. The generic parse lets a subclass reuse these steps with its own type and
 * instance. Parceling writes and reads the two fields in the same order.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.util.combine.CombineType;

import org.json.JSONObject;

/**
 * The check-in part of a combined check-in answer (keyed by CombineType.CHECK_IN, or by the
 * subclass's type) and the user-centre info sent with it.
 */
public class CheckInCombineInfo implements Parcelable {

    public UserCheckInfo checkInInfo;

    public UserCenterInfo userCenterInfo;

    public CheckInCombineInfo() {
    }

    public static CheckInCombineInfo parse(JSONObject combined) {
        return parse(new CheckInCombineInfo(), combined, CombineType.CHECK_IN);
    }

    static <T extends CheckInCombineInfo> T parse(T info, JSONObject combined, CombineType type) {
        // The key is the ordinal as a decimal string, so an ordinal of 3 would look up part "3".
        JSONObject data = UserCenterInfo.partData(combined, String.valueOf(type.ordinal()));
        // A missing or failed part leaves checkInInfo null, while userCenterInfo is always
        // assigned.
        if (data != null) {
            info.checkInInfo = UserCheckInfo.parse(data);
        }
        info.userCenterInfo = UserCenterInfo.parse(combined);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(checkInInfo, flags);
        dest.writeParcelable(userCenterInfo, flags);
    }

    CheckInCombineInfo(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        this.checkInInfo = in.readParcelable(loader);
        this.userCenterInfo = in.readParcelable(loader);
    }

    public static final Creator<CheckInCombineInfo> CREATOR = new CheckInCombineInfoCreator();
}
