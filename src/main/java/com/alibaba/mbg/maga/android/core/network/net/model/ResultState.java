/*
 * Carries a response's status code and message and can be passed between components as a
 * Parcelable. writeToParcel writes code and then msg, and the Parcel constructor reads them in
 * that same order, so changing one side without the other breaks rebuilding through CREATOR.
 * isSuccess accepts the same codes as Result.checkResultByCode.
 */
package com.alibaba.mbg.maga.android.core.network.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

/**
 * Response State.
 *
 */
@ModelRef
public class ResultState implements Parcelable {
    public int code;	//状态码
    public String msg;	//相关信息

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public static final Parcelable.Creator<ResultState> CREATOR = new ResultStateCreator();

    /**
     * Empty constructor.
     */
    public ResultState() {}

    ResultState(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public boolean isSuccess() {
        switch (code) {
            case 2000000:
            case 2000001:
            case 200:
                return true;
            default:
                return false;
        }
    }
}
