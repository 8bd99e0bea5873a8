/*
 * Rebuilds CategoryNavigation objects from a parcel through its Parcel constructor, and supplies
 * typed arrays for the Parcelable framework.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;
import android.os.Parcelable;

/*package*/
final class CategoryNavigationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new CategoryNavigation(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategoryNavigation[size];
    }
}
