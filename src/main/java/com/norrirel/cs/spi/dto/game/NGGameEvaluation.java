/*
 * Carries game rating data across Parcels, with scores as strings and counts as ints. The Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

public class NGGameEvaluation implements Parcelable {

    public String avgScore;
    public int commentCount;
    public String expertScore;
    public String instruction;
    public int scoreCount;

    public NGGameEvaluation() {
    }

    //Creates NGGameEvaluation on parcel
    NGGameEvaluation(Parcel in) {
        // The expected sequence is string, int, string, string, int, so reordering either side
        // breaks decoding.
        expertScore = in.readString();
        commentCount = in.readInt();
        instruction = in.readString();
        avgScore = in.readString();
        scoreCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expertScore);
        dest.writeInt(commentCount);
        dest.writeString(instruction);
        dest.writeString(avgScore);
        dest.writeInt(scoreCount);
    }

    public static final Creator<NGGameEvaluation> CREATOR = new NGGameEvaluationCreator();
}
