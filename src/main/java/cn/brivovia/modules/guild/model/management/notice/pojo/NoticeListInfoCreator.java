/*
 * Rebuilds NoticeListInfo objects from a Parcel; sharing the package lets it call the
 * package-private Parcel constructor.
 */
package cn.brivovia.modules.guild.model.management.notice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class NoticeListInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new NoticeListInfo(source);
    }
    @Override
    public final Object[] newArray(int size) {
        return new NoticeListInfo[size];
    }
}
