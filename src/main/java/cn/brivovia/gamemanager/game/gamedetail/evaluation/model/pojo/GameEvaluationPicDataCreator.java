/*
 * Rebuilds GameEvaluationPicData objects from a Parcel and makes typed arrays of them, serving as
 * the CREATOR that Android's Parcelable machinery uses.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEvaluationPicDataCreator implements Parcelable.Creator<GameEvaluationPicData> {
    GameEvaluationPicDataCreator() {
    }

    @Override
    public final GameEvaluationPicData createFromParcel(Parcel parcel) {
        return new GameEvaluationPicData(parcel);
    }

    @Override
    public final GameEvaluationPicData[] newArray(int i) {
        return new GameEvaluationPicData[i];
    }
}
