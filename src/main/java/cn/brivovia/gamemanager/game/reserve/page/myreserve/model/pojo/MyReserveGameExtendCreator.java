/*
 * Parcelable creator for MyReserveGameExtend. createFromParcel passes the parcel to the protected
 * Parcel constructor, and newArray returns a typed array of the requested size.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MyReserveGameExtendCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MyReserveGameExtend(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MyReserveGameExtend[size];
    }
}
