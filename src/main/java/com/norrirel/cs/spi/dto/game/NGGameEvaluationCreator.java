/*
 * Serves as NGGameEvaluation.CREATOR, rebuilding instances through their Parcel constructor and
 * allocating arrays whose entries start null.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;

/**
 * Parcel generation.
 */
final class NGGameEvaluationCreator implements android.os.Parcelable.Creator<NGGameEvaluation> {

    @Override
    public final NGGameEvaluation createFromParcel(Parcel in) {
        return new NGGameEvaluation(in);
    }

    @Override
    public final NGGameEvaluation[] newArray(int size) {
        return new NGGameEvaluation[size];
    }
}
