/*
 * Serves as the CREATOR of GameEvaluationSubtitleData. It rebuilds instances from a Parcel through
 * the protected constructor and makes typed arrays of a given length for Android's Parcelable
 * machinery.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameEvaluationSubtitleDataCreator implements Parcelable.Creator<GameEvaluationSubtitleData> {
    GameEvaluationSubtitleDataCreator() {
    }

    @Override
    public final GameEvaluationSubtitleData createFromParcel(Parcel parcel) {
        return new GameEvaluationSubtitleData(parcel);
    }

    @Override
    public final GameEvaluationSubtitleData[] newArray(int i) {
        return new GameEvaluationSubtitleData[i];
    }
}
