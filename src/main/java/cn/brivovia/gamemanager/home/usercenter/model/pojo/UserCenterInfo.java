/*
 * parse builds a user-centre snapshot: partData unwraps the "userCenterInfo" part into check,
 * coupon, U-point, visitor and member data, and the interest-game part is then read from the raw
 * combined object. CheckInCombineInfo uses the same partData, so both apply one rule for what
 * counts as a successful part. Parceling writes the six fields in a fixed order that the parcel
 * constructor reads back.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.sns.user.info.model.pojo.UserGuestInfo;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * What the user centre shows of the logged-in user, read from a combined answer: the
 * "userCenterInfo" part (user.home.getUserCenterInfo) and the "userInterestGameInfo" part (the
 * followed games). A part that is missing or failed leaves its defaults.
 */
public class UserCenterInfo implements Parcelable {

    public static final String ALIAS_USER_CENTER_INFO = "userCenterInfo";

    public static final String ALIAS_USER_INTEREST_GAME_INFO = "userInterestGameInfo";

    public static final String KEY_PROPERTY_MEMBER = "memberInfo";

    /**
     * These four start non-null so parse can assign single fields into them, and a skipped part
     * still leaves usable defaults.
     */
    public UserCheckInfo userCheckInfo = new UserCheckInfo();

    public UserCouponInfo userCouponInfo = new UserCouponInfo();

    public UserUPointInfo userUPointInfo = new UserUPointInfo();

    public UserMemberInfo userMemberInfo = new UserMemberInfo();

    public UserInterestGameInfo userInterestGameInfo;

    /** The first page of the user's visitors, which the visitor list shows before loading more. */
    public UserGuestInfo userGuestInfo;

    public UserCenterInfo() {
    }

    public static UserCenterInfo parse(JSONObject combined) {
        UserCenterInfo info = new UserCenterInfo();
        JSONObject data = partData(combined, ALIAS_USER_CENTER_INFO);
        if (data != null) {
            // The default object is replaced, not filled, by whatever UserCheckInfo.parse returns.
            info.userCheckInfo = UserCheckInfo.parse(data);
            // Passing the current value as the fallback keeps the UserCouponInfo default when the
            // key is missing or of the wrong type.
            info.userCouponInfo.count = data.optInt(UserCouponInfo.KEY_PROPERTY_COUPON, info.userCouponInfo.count);
            info.userCouponInfo.redirectUrl = data.optString(UserCouponInfo.KEY_PROPERTY_URL, info.userCouponInfo.redirectUrl);
            // No fallback is passed here, so a missing key sets uPoint to an empty string.
            info.userUPointInfo.uPoint = data.optString(UserUPointInfo.KEY_PROPERTY_UPOINT);
            info.userGuestInfo = UserGuestInfo.parse(data.optJSONObject("userGuestInfo"));
            JSONObject member = data.optJSONObject(KEY_PROPERTY_MEMBER);
            // Without a memberInfo object the member defaults stay; with one, each missing key
            // gives 0 or an empty string.
            if (member != null) {
                info.userMemberInfo.grade = member.optInt(UserMemberInfo.KEY_PROPERTY_GRADE);
                info.userMemberInfo.validFrom = member.optString(UserMemberInfo.KEY_PROPERTY_VALID_FROM);
                info.userMemberInfo.validTo = member.optString(UserMemberInfo.KEY_PROPERTY_VALID_TO);
                info.userMemberInfo.status = member.optInt(UserMemberInfo.KEY_PROPERTY_STATUS);
                info.userMemberInfo.url = member.optString(UserMemberInfo.KEY_PROPERTY_URL);
            }
        }
        // This part is read straight from combined, without partData's success check, and it is
        // read even when the userCenterInfo part failed.
        info.userInterestGameInfo = UserInterestGameInfo.parseInterestGameInfo(combined.optJSONObject(ALIAS_USER_INTEREST_GAME_INFO));
        return info;
    }

    /** The data of one successful part of a combined answer, or null. */
    static JSONObject partData(JSONObject combined, String alias) {
        // A missing alias gives null at once; otherwise the part is turned back into text so
        // Result can parse it, and its data counts only if checkResult passes and the data is a
        // JSON object rather than an array or a plain value.
        JSONObject part = combined.optJSONObject(alias);
        Result result = part != null ? new Result(part.toString()) : null;
        return result != null && result.checkResult() && result.getData() instanceof JSONObject ? (JSONObject) result.getData() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the parcel constructor; writeParcelable also accepts
        // the fields that may be null.
        dest.writeParcelable(userCheckInfo, flags);
        dest.writeParcelable(userCouponInfo, flags);
        dest.writeParcelable(userUPointInfo, flags);
        dest.writeParcelable(userMemberInfo, flags);
        dest.writeParcelable(userInterestGameInfo, flags);
        dest.writeParcelable(userGuestInfo, flags);
    }

    UserCenterInfo(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        this.userCheckInfo = in.readParcelable(loader);
        this.userCouponInfo = in.readParcelable(loader);
        this.userUPointInfo = in.readParcelable(loader);
        this.userMemberInfo = in.readParcelable(loader);
        this.userInterestGameInfo = in.readParcelable(loader);
        this.userGuestInfo = in.readParcelable(loader);
    }

    public static final Creator<UserCenterInfo> CREATOR = new UserCenterInfoCreator();
}
