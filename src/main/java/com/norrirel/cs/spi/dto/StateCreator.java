/*
 * Rebuilds State objects from a Parcel through State's Parcel constructor and allocates State
 * arrays of the requested size.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class StateCreator implements Parcelable.Creator<State> {
    @Override
    public final State createFromParcel(Parcel source) {
        return new State(source);
    }

    @Override
    public final State[] newArray(int size) {
        return new State[size];
    }
}
