/*
 * Subclass of NGState with no extra fields: it parcels through the inherited constructor and
 * writeToParcel, and has its own StateCreator.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;

/**
 * The execution state of a call under its shorter name: the same code and message as NGState.
 */
public class State extends NGState {

    public State() {
    }

    State(Parcel in) {
        super(in);
    }

    public static final Creator<State> CREATOR = new StateCreator();
}
