/*
 * Rebuilds a Group from a Parcel through Group's parcel constructor, and allocates Group arrays of
 * the requested size when Android unparcels arrays.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator implements Parcelable.Creator {
    GroupCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Group(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Group[size];
    }
}
