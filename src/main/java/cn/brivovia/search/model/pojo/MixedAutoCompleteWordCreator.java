/*
 * Serves as MixedAutoCompleteWord.CREATOR, rebuilding instances through the protected Parcel
 * constructor and allocating typed arrays.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MixedAutoCompleteWordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MixedAutoCompleteWord(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MixedAutoCompleteWord[size];
    }
}
