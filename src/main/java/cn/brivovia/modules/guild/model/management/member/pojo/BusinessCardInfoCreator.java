/*
 * Rebuilds BusinessCardInfo objects from a Parcel; sharing the package lets it call the
 * package-private Parcel constructor.
 */
package cn.brivovia.modules.guild.model.management.member.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class BusinessCardInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new BusinessCardInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BusinessCardInfo[size];
    }
}
