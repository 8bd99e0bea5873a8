/*
 * Parcelable holder that pairs a captcha id with the code entered for it.
 */
package cn.brivovia.modules.account;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptchaData implements Parcelable {
    public String captchaCode;
    public String captchaId;

    public CaptchaData(String captchaId, String captchaCode) {
        this.captchaId = captchaId;
        this.captchaCode = captchaCode;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the id first and the code second. The Parcel constructor reads them back in the
        // same order, so the two must change together.
        parcel.writeString(this.captchaId);
        parcel.writeString(this.captchaCode);
    }

    /**
     * Creator the platform uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CaptchaData> CREATOR = new CaptchaDataCreator();

    protected CaptchaData(Parcel parcel) {
        this.captchaId = parcel.readString();
        this.captchaCode = parcel.readString();
    }
}
