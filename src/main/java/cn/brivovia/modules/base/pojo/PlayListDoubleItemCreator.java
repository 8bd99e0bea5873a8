/*
 * Rebuilds PlayListDoubleItem from a Parcel through its protected constructor and allocates typed
 * arrays, serving as PlayListDoubleItem.CREATOR.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayListDoubleItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PlayListDoubleItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayListDoubleItem[size];
    }
}
