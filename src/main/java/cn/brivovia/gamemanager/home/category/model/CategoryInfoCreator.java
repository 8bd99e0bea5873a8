/*
 * Rebuilds CategoryInfo objects from a parcel through the package-private Parcel constructor, and
 * allocates typed CategoryInfo arrays for the Parcelable framework.
 */
package cn.brivovia.gamemanager.home.category.model;

import android.os.Parcel;
import android.os.Parcelable;

/*package*/
final class CategoryInfoCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel source) {
        return new CategoryInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategoryInfo[size];
    }
}
