/*
 * Carries a status code and message across a Parcel and decides success from the code. A new
 * instance starts at code -1 with an empty message.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestResult implements Parcelable {
    public int code = -1;
    public String msg = "";

    public RequestResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int first, then string; the Parcel constructor reads them back in this order.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public static final Parcelable.Creator<RequestResult> CREATOR = new RequestResultCreator();


    public RequestResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    RequestResult(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    /**
     * 判断是否请求成功。
     *
     * @return 状态码为200或2000000时返回 true。
     */
    public boolean isSuccess() {
        // Example: a code of 404, or the default -1, returns false.
        switch (code) {
            case 200:
            case 2000000:
                return true;
            default:
                return false;
        }
    }
}
