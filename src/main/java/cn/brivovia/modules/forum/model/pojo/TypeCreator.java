/*
 * Rebuilds a Type by passing the Parcel to Type's Parcel constructor, and allocates Type arrays of
 * the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class TypeCreator implements Parcelable.Creator {

    TypeCreator() {
    }

    @Override
    public final Type createFromParcel(Parcel parcel) {
        return new Type(parcel);
    }

    @Override
    public final Type[] newArray(int size) {
        return new Type[size];
    }
}
