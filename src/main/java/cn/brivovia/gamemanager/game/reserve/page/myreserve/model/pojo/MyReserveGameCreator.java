/*
 * Parcelable creator for MyReserveGame. createFromParcel passes the parcel to the protected Parcel
 * constructor, and newArray returns a MyReserveGame array of the requested size.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MyReserveGameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MyReserveGame(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MyReserveGame[size];
    }
}
