/*
 * Backs Option.CREATOR: rebuilds CategoryStatementItemData.Option from a Parcel with its protected
 * constructor and allocates Option arrays of the given size.
 */
package cn.brivovia.gamemanager.home.category.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new CategoryStatementItemData.Option(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategoryStatementItemData.Option[size];
    }
}
