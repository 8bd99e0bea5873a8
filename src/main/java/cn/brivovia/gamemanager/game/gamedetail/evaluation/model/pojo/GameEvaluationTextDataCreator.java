/*
 * Serves as the CREATOR of GameEvaluationTextData. It rebuilds each instance from a Parcel through
 * the protected constructor and makes typed arrays for Android's Parcelable machinery.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEvaluationTextDataCreator implements Parcelable.Creator<GameEvaluationTextData> {
    GameEvaluationTextDataCreator() {
    }

    @Override
    public final GameEvaluationTextData createFromParcel(Parcel parcel) {
        return new GameEvaluationTextData(parcel);
    }

    @Override
    public final GameEvaluationTextData[] newArray(int i) {
        return new GameEvaluationTextData[i];
    }
}
