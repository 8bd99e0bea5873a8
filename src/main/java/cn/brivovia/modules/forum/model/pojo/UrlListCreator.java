/*
 * Turns a Parcel into a UrlList through UrlList's Parcel constructor, and allocates UrlList arrays
 * of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class UrlListCreator implements Parcelable.Creator {

    UrlListCreator() {
    }

    @Override
    public final UrlList createFromParcel(Parcel parcel) {
        return new UrlList(parcel);
    }

    @Override
    public final UrlList[] newArray(int size) {
        return new UrlList[size];
    }
}
