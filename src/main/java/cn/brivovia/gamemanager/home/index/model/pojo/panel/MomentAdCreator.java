/*
 * Lets Android rebuild MomentAd objects from a Parcel through the class's Parcel constructor, and
 * allocates MomentAd arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class MomentAdCreator implements Parcelable.Creator<MomentAd> {
    @Override
    public final MomentAd createFromParcel(Parcel source) {
        return new MomentAd(source);
    }

    @Override
    public final MomentAd[] newArray(int i) {
        return new MomentAd[i];
    }
}
