/*
 * Parcelable.Creator behind SearchGroupInfo.CREATOR; it calls the package-private Parcel
 * constructor and allocates SearchGroupInfo arrays for unparcelling.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchGroupInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return (new SearchGroupInfo(in));
    }

    @Override
    public final Object[] newArray(int size) {
        return (new SearchGroupInfo[size]);
    }
}
