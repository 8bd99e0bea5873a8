/*
 * Lets Android rebuild PanelColumnRecommend objects from a Parcel by handing it to the class's
 * Parcel constructor, and allocates PanelColumnRecommend arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelColumnRecommendCreator implements Parcelable.Creator<PanelColumnRecommend> {
    @Override
    public final PanelColumnRecommend createFromParcel(Parcel source) {
        return new PanelColumnRecommend(source);
    }

    @Override
    public final PanelColumnRecommend[] newArray(int i) {
        return new PanelColumnRecommend[i];
    }
}
