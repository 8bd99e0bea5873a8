/*
 * Request model for the ransom-order count call. The constructor creates an empty Data body, and
 * toString joins a fixed API path and version with the Data fields. Data moves through a Parcel
 * via CountRequestDataCreator, in the order st, ransomStatus, source.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class CountRequest extends NGRequest<CountRequest.Data> {
    public CountRequest() {
        data = new CountRequest.Data();
    }

    @Override
    public String toString() {
        // Fields are appended with no separators. For example, st "t", ransomStatus 2 and null
        // source give "...?ver=1.0.0t2null".
        return "/api/sdkplayerrecycle.recycle.ransomOrder.count?ver=1.0.0"
                + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        /**
         * 登录态token
         */
        public String st;
        /**
         * 赎回状态
         */
        public Integer ransomStatus;
        /**
         * Boxed like ransomStatus, so either can be null; writeValue and readValue keep that
         * through a Parcel.
         */
        public Integer source;

        public static final Parcelable.Creator<CountRequest.Data> CREATOR = new CountRequestDataCreator();

        public String toString() {
            return this.st + this.ransomStatus + this.source;
        }

        public Data() {
        }

        /**
         * Must mirror writeToParcel's order, or values land in the wrong fields.
         */
        Data(Parcel in) {
            this.st = in.readString();
            this.ransomStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.source = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.st);
            dest.writeValue(this.ransomStatus);
            dest.writeValue(this.source);
        }
    }
}
