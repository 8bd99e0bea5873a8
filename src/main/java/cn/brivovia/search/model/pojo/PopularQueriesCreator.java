/*
 * Serves as PopularQueries.CREATOR, rebuilding instances from a Parcel and allocating
 * PopularQueries arrays.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PopularQueriesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PopularQueries(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PopularQueries[size];
    }
}
