/*
 * Holds how many vouchers the user has and the address of the page that lists them, carried
 * between Android components as a Parcelable. KEY_PROPERTY_COUPON and KEY_PROPERTY_URL name the
 * JSON fields for count and redirectUrl. An object from the no-arg constructor starts with a
 * default redirectUrl, while one rebuilt from a Parcel takes whatever was written.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCouponInfo implements Parcelable {


    public static final String KEY_PROPERTY_COUPON = "voucherCount";

    public static final String KEY_PROPERTY_URL = "voucherUrl";

    /**
     * 优惠券数量
     */
    public int count = 0;

    /**
     * 查看优惠券的url
     */
    public String redirectUrl = "https://voucher.example/view/myVoucher.htm";

    public UserCouponInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.redirectUrl);
    }

    /**
     * Reads count before redirectUrl to match writeToParcel. The string can come back null, which
     * is why equals and hashCode check for null.
     */
    UserCouponInfo(Parcel in) {
        this.count = in.readInt();
        this.redirectUrl = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserCouponInfo userCouponInfo = (UserCouponInfo) o;

        if (count != userCouponInfo.count) return false;
        return redirectUrl != null ? redirectUrl.equals(userCouponInfo.redirectUrl) : userCouponInfo.redirectUrl == null;

    }

    @Override
    public int hashCode() {
        // For example, count 3 with a null redirectUrl hashes to 93.
        int result = count;
        result = 31 * result + (redirectUrl != null ? redirectUrl.hashCode() : 0);
        return result;
    }

    public static final Creator<UserCouponInfo> CREATOR = new UserCouponInfoCreator();
}
