/*
 * Carries a device identifier, a boolean result, challenge text and an integer code through an
 * Android Parcel; writeToParcel and the Parcel constructor use the same four-field order.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class AegisResp implements Parcelable {

    /**
     * return: 设备标识
     */
    public String umid;

    /**
     * return: 结果
     */
    public boolean hitRes;

    /**
     * return: 挑战数据
     */
    public String challengeInfo;

    /**
     * return: 错误码
     */
    public int aegisCode;

    public AegisResp() {
    }

    AegisResp(Parcel in) {
        umid = in.readString();
        // The flag travels as an int: writeToParcel stores 1 or 0, and any nonzero value reads
        // back as true.
        hitRes = (in.readInt() != 0);
        challengeInfo = in.readString();
        aegisCode = in.readInt();
    }

    public static final Creator<AegisResp> CREATOR = new AegisRespCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(umid);

        dest.writeInt(hitRes ? 1 : 0);

        dest.writeString(challengeInfo);

        dest.writeInt(aegisCode);

    }

}
