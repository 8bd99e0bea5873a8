/*
 * Rebuilds a BaseInfoFlowType from a Parcel through its Parcel constructor, and allocates typed
 * BaseInfoFlowType arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseInfoFlowTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new BaseInfoFlowType(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BaseInfoFlowType[size];
    }
}
