/*
 * Rebuilds a Forum by passing the Parcel to Forum's Parcel constructor, and allocates Forum arrays
 * of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ForumCreator implements Parcelable.Creator {

    ForumCreator() {
    }

    @Override
    public final Forum createFromParcel(Parcel parcel) {
        return new Forum(parcel);
    }

    @Override
    public final Forum[] newArray(int size) {
        return new Forum[size];
    }
}
