/*
 * Pairs a trial game id with a list of trial ways and parcels them: the list first, then the id.
 * Both constructors start trialWays as an empty list.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NGGameTrial implements Parcelable {

    public String trialGameId;
    public List<NGGameTrialWays> trialWays;

    public NGGameTrial() {
        trialWays = new ArrayList<NGGameTrialWays>();
    }

    //Creates NGGameTrial on parcel
    NGGameTrial(Parcel in) {
        trialWays = new ArrayList<NGGameTrialWays>();
        // Elements are appended to the fresh list, and the NGGameTrialWays class loader is used to
        // resolve their type.
        in.readList(trialWays, NGGameTrialWays.class.getClassLoader());
        trialGameId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(trialWays);
        dest.writeString(trialGameId);
    }

    public static final Creator<NGGameTrial> CREATOR = new NGGameTrialCreator();
}
