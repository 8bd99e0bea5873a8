/*
 * Parcelable creator that rebuilds UcidHistory from a parcel through its protected constructor and
 * allocates typed arrays.
 */
package cn.brivovia.modules.account;

import android.os.Parcel;
import android.os.Parcelable;

final class UcidHistoryCreator implements Parcelable.Creator
{
    public final UcidHistory createFromParcel(Parcel parcel) { return new UcidHistory(parcel); }
    public final UcidHistory[] newArray(int size) { return new UcidHistory[size];  }
}
