/*
 * Rebuilds a Medal by reading its seven fields from a Parcel in one fixed sequence, which must
 * match the order in which they were written.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MedalCreator implements Parcelable.Creator {

    MedalCreator() {
    }

    @Override
    public final Medal createFromParcel(Parcel parcel) {
        // Fields are set directly on a no-arg Medal, and medalIsSelect travels as a full int
        // rather than a byte.
        Medal medal = new Medal();
        medal.medalUrl = parcel.readString();
        medal.medalName = parcel.readString();
        medal.medalID = parcel.readString();
        medal.medalIntro = parcel.readString();
        medal.medalIsSelect = parcel.readInt();
        medal.threadMedalUrl = parcel.readString();
        medal.threadMedalName = parcel.readString();
        return medal;
    }

    @Override
    public final Medal[] newArray(int size) {
        return new Medal[size];
    }
}
