/*
 * Lets Android rebuild PanelRecommendGame objects from a Parcel by handing it to the class's
 * Parcel constructor, and allocates PanelRecommendGame arrays of a given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelRecommendGameCreator implements Parcelable.Creator<PanelRecommendGame> {
    @Override
    public final PanelRecommendGame createFromParcel(Parcel source) {
        return new PanelRecommendGame(source);
    }

    @Override
    public final PanelRecommendGame[] newArray(int i) {
        return new PanelRecommendGame[i];
    }
}
