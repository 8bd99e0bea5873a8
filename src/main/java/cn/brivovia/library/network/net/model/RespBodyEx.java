/*
 * Carries a reply's id and state as public fields and writes them to a Parcel in that order, id
 * first and then state. Code that reads the Parcel back must follow the same order.
 */
package cn.brivovia.library.network.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.network.net.model.ResultState;

/**
 * A reply envelope read into a class: its id and state. Subclasses add the data field they expect.
 */
public class RespBodyEx implements Parcelable {
    public String id;
    public ResultState state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(state, flags);
    }
}
