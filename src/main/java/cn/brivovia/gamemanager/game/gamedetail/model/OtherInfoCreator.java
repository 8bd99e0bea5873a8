package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OtherInfo.CREATOR; it rebuilds through OtherInfo(Parcel); newArray slots start null.
 */
final class OtherInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new OtherInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OtherInfo[size];
    }
}
