/*
 * Pairs one sub-request's result with a string tag and carries both across a Parcel. The nested
 * RequestResult is written as its own Parcelable.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个请求的结果。
 */
public class CombineRequestResult implements Parcelable {

    public String combineEnumOrdinal = "";

    /**
     * Starts at code -1 with an empty message, which isSuccess reports as failure; reading from a
     * Parcel replaces this value.
     */
    public RequestResult requestResult = new RequestResult();

    public CombineRequestResult() {

    }

    CombineRequestResult(Parcel in) {
        this.combineEnumOrdinal = in.readString();
        // The RequestResult class loader lets readParcelable find that class's CREATOR.
        this.requestResult = in.readParcelable(RequestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.combineEnumOrdinal);
        dest.writeParcelable(this.requestResult, 0);
    }

    public static final Parcelable.Creator<CombineRequestResult> CREATOR = new CombineRequestResultCreator();
}
