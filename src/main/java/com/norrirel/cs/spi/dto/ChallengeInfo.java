/*
 * Holds a challenge's outcome, type code, message and data, and flattens them into an Android
 * Parcel; AegisReq embeds it as a nested Parcelable.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 挑战信息 VO
 */
public class ChallengeInfo implements Parcelable {

    /**
     * return: 挑战结果
     */
    public boolean challengeResult;

    /**
     * return: 挑战类型
     */
    public int challengeType;

    /**
     * return: 文字描述 补充说明的文字描述
     */
    public String challengeMsg;

    /**
     * return: 挑战信息
     */
    public String challengeData;

    public ChallengeInfo() {
    }

    ChallengeInfo(Parcel in) {
        // Fields are read in write order: the boolean as an int (nonzero means true), then the
        // type int, then the two strings; reordering either side shifts every later field.
        challengeResult = (in.readInt() != 0);
        challengeType = in.readInt();
        challengeMsg = in.readString();
        challengeData = in.readString();
    }

    public static final Creator<ChallengeInfo> CREATOR = new ChallengeInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(challengeResult ? 1 : 0);

        dest.writeInt(challengeType);

        dest.writeString(challengeMsg);

        dest.writeString(challengeData);

    }

}
