/*
 * Holds a user's profile: nickname and signature with their audit states, avatars, gender,
 * birthday, province and city, registration time, a biggie title and link, and a KOL flag. Three
 * helpers turn the raw fields into display values: an avatar URL stamped with its modification
 * time, a gender label from string resources, and a combined region text. writeToParcel and the
 * Parcel constructor move all eighteen fields in one fixed order. equals compares all of them.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.R;

public class UserInfo implements Parcelable {

    /**
     * JSON key names for the profile fields. Nothing in this class reads them.
     */
    public static final String KEY_PROPERTY_CUSTOMAVATAR = "customAvatar";

    public static final String KEY_PROPERTY_ORIGINAL_AVATAR = "originalAvatar";

    public static final String KEY_PROPERTY_SIGN = "sign";

    public static final String KEY_PROPERTY_SIGNAUDITSTATUS = "signAuditStatus";

    public static final String KEY_PROPERTY_ISCLOSED = "isSignClosed";

    public static final String KEY_PROPERTY_GENDER = "gender";

    public static final String KEY_PROPERTY_BIRTHDAY = "birthday";

    public static final String KEY_PROPERTY_AVATAR_MODIFY_TIME = "avatarModifyTime";

    public static final String KEY_PROPERTY_PROVINCEID = "provinceId";

    public static final String KEY_PROPERTY_PROVINCE = "province";

    public static final String KEY_PROPERTY_CITYID = "cityId";

    public static final String KEY_PROPERTY_CITY = "city";

    public static final String KEY_PROPERTY_USERNAME = "userName";

    public static final String KEY_PROPERTY_USER_NAME_AUDIT_STATUS = "userNameAuditStatus";

    public static final String KEY_PROPERTY_BIGGIE_QUALIFIER = "biggieQualifier";

    public static final String KEY_PROPERTY_BIGGIE_GOTO_URL = "biggieGotoUrl";

    public static final String KEY_PROPERTY_UCID_REG_TIME = "ucidRegTime";

    public static final String KEY_PROPERTY_IS_KOL = "kol";

    public String userName = "";//用户昵称

    public int userNameAuditStatus = 1;//昵称审核状态

    public String customAvatar = "";//头像

    public String originalAvatar = "";//原始头像

    public String sign = "";//签名

    public int signAuditStatus = 1;//签名审核状态

    public boolean isSignClosed = false;//签名关闭状态

    /**
     * getUserGender shows a label only for 0 and 1. The default 2, or any other value, gives an
     * empty string.
     */
    public int gender = 2;//性别:2未设置,0女,1男

    public String birthday = "";//生日

    public String avatarModifyTime = "";//头像最后修改时间

    public int provinceId = -1;//省份id

    public String province = "";//省份名字

    public int cityId = -1;//城市id

    public String city = "";//城市名字

    public String ucidRegTime = "";//注册时间

    public String biggieQualifier = "";//大咖头衔

    public String biggieGotoUrl = "";//大咖跳转url

    public boolean isKOL;//是否为大咖

    /**
     * Appends avatarModifyTime as a query parameter, so each avatar change yields a different URL.
     * It uses & when customAvatar already has a query. For example, "a.png?x=1" with time "7"
     * becomes "a.png?x=1&avatarModifyTime=7". A null or empty customAvatar gives "".
     */
    public String getUserAvatarUrl() {
        //没有自定义头像则返回空串
        String str = "";
        if (!TextUtils.isEmpty(customAvatar)) {
            if (customAvatar.contains("?")) {
                str = customAvatar + "&avatarModifyTime=" + avatarModifyTime;
            } else {
                str = customAvatar + "?avatarModifyTime=" + avatarModifyTime;

            }
        }
        // Removes every space from the whole string, including spaces inside customAvatar. For
        // example, "a b.png" becomes "ab.png?avatarModifyTime=7".
        return str.replace(" ", "");
    }

    /**
     * Needs a Context only to resolve the label string for the current locale.
     */
    public String getUserGender(Context context) {
        String gender = "";

        if (this.gender == 0) {
            gender = context.getString(R.string.txt_gender_girl);
        } else if (this.gender == 1) {
            gender = context.getString(R.string.txt_gender_boy);
        }

        return gender;
    }

    /**
     * Three outcomes: a null province gives null, an empty province gives "", and otherwise
     * province and city are joined with no separator. For example, province "Zhejiang" with city
     * "Hangzhou" gives "ZhejiangHangzhou".
     */
    public String getLocationString() {

        if (province != null) {
            if ("".equals(province)) {
                return "";
            } else {
                return province + city;
            }
        }

        return null;
    }

    public UserInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeInt(this.userNameAuditStatus);
        dest.writeString(this.customAvatar);
        dest.writeString(this.originalAvatar);
        dest.writeString(this.sign);
        dest.writeInt(this.signAuditStatus);
        // Booleans are written as bytes 1 or 0, and both booleans are read back as nonzero meaning
        // true.
        dest.writeByte(this.isSignClosed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.avatarModifyTime);
        dest.writeInt(this.provinceId);
        dest.writeString(this.province);
        dest.writeInt(this.cityId);
        dest.writeString(this.city);
        dest.writeString(this.ucidRegTime);
        dest.writeString(this.biggieQualifier);
        dest.writeString(this.biggieGotoUrl);
        dest.writeByte(this.isKOL ? (byte) 1 : (byte) 0);

    }

    /**
     * Package-private, and reads the eighteen fields in exactly the order writeToParcel writes
     * them. Reordering either side corrupts every later field.
     */
    UserInfo(Parcel in) {
        this.userName = in.readString();
        this.userNameAuditStatus = in.readInt();
        this.customAvatar = in.readString();
        this.originalAvatar = in.readString();
        this.sign = in.readString();
        this.signAuditStatus = in.readInt();
        this.isSignClosed = in.readByte() != 0;
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.avatarModifyTime = in.readString();
        this.provinceId = in.readInt();
        this.province = in.readString();
        this.cityId = in.readInt();
        this.city = in.readString();
        this.ucidRegTime = in.readString();
        this.biggieQualifier = in.readString();
        this.biggieGotoUrl = in.readString();
        this.isKOL = in.readByte() != 0;
    }


    /**
     * Compares ints and booleans directly and strings null-safely, so two null strings count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        if (cityId != userInfo.cityId) return false;
        if (gender != userInfo.gender) return false;
        if (isSignClosed != userInfo.isSignClosed) return false;
        if (provinceId != userInfo.provinceId) return false;
        if (signAuditStatus != userInfo.signAuditStatus) return false;
        if (userNameAuditStatus != userInfo.userNameAuditStatus) return false;
        if (avatarModifyTime != null ? !avatarModifyTime.equals(userInfo.avatarModifyTime)
                : userInfo.avatarModifyTime != null)
            return false;
        if (birthday != null ? !birthday.equals(userInfo.birthday) : userInfo.birthday != null)
            return false;
        if (city != null ? !city.equals(userInfo.city) : userInfo.city != null) return false;
        if (customAvatar != null ? !customAvatar.equals(userInfo.customAvatar)
                : userInfo.customAvatar != null)
            return false;
        if (originalAvatar != null ? !originalAvatar.equals(userInfo.originalAvatar)
                : userInfo.originalAvatar != null)
            return false;
        if (province != null ? !province.equals(userInfo.province) : userInfo.province != null)
            return false;
        if (sign != null ? !sign.equals(userInfo.sign) : userInfo.sign != null) return false;
        if (userName != null ? !userName.equals(userInfo.userName) : userInfo.userName != null)
            return false;
        if (userName != null ? !userName.equals(userInfo.userName) : userInfo.userName != null)
            return false;
        if (ucidRegTime != null ? !ucidRegTime.equals(userInfo.ucidRegTime)
                : userInfo.ucidRegTime != null)
            return false;
        if (biggieQualifier != null ? !biggieQualifier.equals(userInfo.biggieQualifier)
                : userInfo.biggieQualifier != null)
            return false;
        if (biggieGotoUrl != null ? !biggieGotoUrl.equals(userInfo.biggieGotoUrl)
                : userInfo.biggieGotoUrl != null)
            return false;
        return isKOL == userInfo.isKOL;

    }

    /**
     * Combines the fields with the usual 31 multiplier. originalAvatar is left out, which still
     * keeps equal objects hashing equally.
     */
    @Override
    public int hashCode() {
        int result = userName != null ? userName.hashCode() : 0;
        result = 31 * result + userNameAuditStatus;
        result = 31 * result + (customAvatar != null ? customAvatar.hashCode() : 0);
        result = 31 * result + (sign != null ? sign.hashCode() : 0);
        result = 31 * result + signAuditStatus;
        result = 31 * result + (isSignClosed ? 1 : 0);
        result = 31 * result + gender;
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (avatarModifyTime != null ? avatarModifyTime.hashCode() : 0);
        result = 31 * result + provinceId;
        result = 31 * result + (province != null ? province.hashCode() : 0);
        result = 31 * result + cityId;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (ucidRegTime != null ? ucidRegTime.hashCode() : 0);
        result = 31 * result + (biggieQualifier != null ? biggieQualifier.hashCode() : 0);
        result = 31 * result + (biggieGotoUrl != null ? biggieGotoUrl.hashCode() : 0);
        result = 31 * result + (isKOL ? 1 : 0);
        return result;
    }

    /**
     * The static field Android looks up by this exact name to rebuild a UserInfo from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new UserInfoCreator();
}
