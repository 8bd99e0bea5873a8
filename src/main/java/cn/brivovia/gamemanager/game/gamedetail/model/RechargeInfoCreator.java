/*
 * Rebuilds a RechargeInfo from a Parcel through its Parcel constructor, and allocates RechargeInfo
 * arrays for CREATOR.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new RechargeInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RechargeInfo[size];
    }
}
