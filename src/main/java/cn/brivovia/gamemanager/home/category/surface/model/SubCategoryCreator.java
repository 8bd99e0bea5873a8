/*
 * Rebuilds CategorySelectItemData.SubCategory from a parcel through its protected Parcel
 * constructor, and supplies typed arrays for the Parcelable framework.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;
import android.os.Parcelable;

/*package*/
final class SubCategoryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new CategorySelectItemData.SubCategory(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategorySelectItemData.SubCategory[size];
    }
}
