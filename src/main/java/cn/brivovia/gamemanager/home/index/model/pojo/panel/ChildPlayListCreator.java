/*
 * Lets Android rebuild ChildPlayList objects from a Parcel by handing it to the class's Parcel
 * constructor, and allocates ChildPlayList arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class ChildPlayListCreator implements Parcelable.Creator<ChildPlayList> {
    @Override
    public final ChildPlayList createFromParcel(Parcel source) {
        return new ChildPlayList(source);
    }

    @Override
    public final ChildPlayList[] newArray(int i) {
        return new ChildPlayList[i];
    }
}
