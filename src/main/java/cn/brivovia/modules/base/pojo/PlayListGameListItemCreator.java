/*
 * Rebuilds PlayListGameListItem from a Parcel through its protected constructor and allocates
 * typed arrays, serving as PlayListGameListItem.CREATOR.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayListGameListItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PlayListGameListItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayListGameListItem[size];
    }
}
