/*
 * Carries a data string and a nested ChallengeInfo through an Android Parcel, reading the fields
 * back in exactly the order writeToParcel writes them.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class AegisReq implements Parcelable {

    /**
     * 数据
     */
    public String dataGram;

    public ChallengeInfo challengeData;

    public AegisReq() {
    }

    AegisReq(Parcel in) {
        dataGram = in.readString();
        // Uses ChallengeInfo's class loader so the nested object's CREATOR can be found; a null
        // challenge written by writeToParcel reads back as null.
        challengeData = in.readParcelable(ChallengeInfo.class.getClassLoader());
    }

    public static final Creator<AegisReq> CREATOR = new AegisReqCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataGram);
        dest.writeParcelable(challengeData, flags);
    }

}
