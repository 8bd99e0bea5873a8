/*
 * Rebuilds VideoFlowInfo objects from a Parcel through the protected Parcel constructor, which
 * this class can reach from the same package, and allocates arrays of them for
 * VideoFlowInfo.CREATOR.
 */
package cn.brivovia.modules.moment.grid.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoFlowInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new VideoFlowInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoFlowInfo[size];
    }
}
