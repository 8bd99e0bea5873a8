/*
 * Rebuilds an Adm from a Parcel through Adm's package-private parcel constructor, and allocates
 * Adm arrays; it backs Adm.CREATOR.
 */
package cn.brivovia.gamemanager.game.base.pojo.base;

import android.os.Parcel;
import android.os.Parcelable;

final class AdmCreator implements Parcelable.Creator {
    AdmCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Adm(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Adm[size];
    }
}
