/*
 * Serves as AutoCompleteWord.CREATOR, rebuilding instances from a Parcel and allocating
 * AutoCompleteWord arrays.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoCompleteWordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new AutoCompleteWord(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AutoCompleteWord[size];
    }
}
