/*
 * Serves as the CREATOR of GameEvaluationVideoData. It rebuilds each instance from a Parcel
 * through the protected constructor and makes typed arrays for Android's Parcelable machinery.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEvaluationVideoDataCreator implements Parcelable.Creator<GameEvaluationVideoData> {
    GameEvaluationVideoDataCreator() {
    }

    @Override
    public final GameEvaluationVideoData createFromParcel(Parcel parcel) {
        return new GameEvaluationVideoData(parcel);
    }

    @Override
    public final GameEvaluationVideoData[] newArray(int i) {
        return new GameEvaluationVideoData[i];
    }
}
