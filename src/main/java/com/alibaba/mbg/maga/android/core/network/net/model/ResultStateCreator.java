/*
 * Implements the CREATOR that Parcel uses to rebuild ResultState objects through their
 * package-private Parcel constructor and to allocate typed ResultState arrays.
 */
package com.alibaba.mbg.maga.android.core.network.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Return state class parcelable.
 *
 */
final class ResultStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ResultState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ResultState[size];
    }
}
