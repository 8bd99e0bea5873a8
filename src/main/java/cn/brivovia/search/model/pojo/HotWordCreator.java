/*
 * Serves as HotWord.CREATOR, reading a HotWord back from a Parcel and allocating HotWord arrays.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class HotWordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new HotWord(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HotWord[size];
    }
}
