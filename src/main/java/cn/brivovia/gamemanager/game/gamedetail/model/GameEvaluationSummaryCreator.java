/*
 * Rebuilds a GameEvaluationSummary from a Parcel through its Parcel constructor, and allocates
 * typed GameEvaluationSummary arrays for unparceling.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEvaluationSummaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GameEvaluationSummary(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameEvaluationSummary[size];
    }
}
