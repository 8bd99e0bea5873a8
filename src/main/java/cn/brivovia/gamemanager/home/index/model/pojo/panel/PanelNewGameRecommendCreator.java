/*
 * Lets Android rebuild PanelNewGameRecommend objects from a Parcel by handing it to the class's
 * Parcel constructor, and allocates PanelNewGameRecommend arrays of the requested length.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelNewGameRecommendCreator implements Parcelable.Creator<PanelNewGameRecommend> {
    @Override
    public final PanelNewGameRecommend createFromParcel(Parcel source) {
        return new PanelNewGameRecommend(source);
    }

    @Override
    public final PanelNewGameRecommend[] newArray(int i) {
        return new PanelNewGameRecommend[i];
    }
}
