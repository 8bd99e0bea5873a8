/*
 * Serves as SearchAutoCompleteData.CREATOR, rebuilding instances from a Parcel and allocating
 * typed arrays.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchAutoCompleteDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SearchAutoCompleteData(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SearchAutoCompleteData[size];
    }
}
