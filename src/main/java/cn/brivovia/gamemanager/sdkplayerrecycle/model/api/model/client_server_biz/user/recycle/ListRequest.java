/*
 * Request model for the recycle-list call. The constructor creates an empty Data body, and
 * toString joins a fixed API path and version with the Data fields. Data moves through a Parcel
 * via ListRequestDataCreator, writing and reading its fields in one fixed order.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

@ModelRef
public class ListRequest extends NGRequest<ListRequest.Data> {
    public ListRequest() {
        data = new Data();
    }

    @Override
    public String toString() {
        // Data fields are appended straight after the query string with no separators. For
        // example, st "a", utdid "b", size 10, null source and needRecycledMsg 1 append
        // "ab10null1".
        return "/api/client_server_biz.user.recycle.list?ver=1.0.1" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Creator<Data> CREATOR = new ListRequestDataCreator();
        /**
         * 登录态token
         */
        public String st;
        public String utdid;//设备id唯一标志
        /**
         * 页面大小
         */
        public Integer size;
        /**
         * Boxed Integers let each of these stay null; writeValue and readValue carry the null
         * through a Parcel.
         */
        public Integer source;
        public Integer needRecycledMsg;

        public String toString() {
            return this.st + this.utdid + this.size + this.source+this.needRecycledMsg;
        }

        public Data() {
        }

        /**
         * Must read in exactly the order writeToParcel writes: st, utdid, size, source,
         * needRecycledMsg. Reordering either side would shift values into the wrong fields.
         */
        Data(Parcel in) {
            this.st = in.readString();
            this.utdid = in.readString();
            this.size = (Integer) in.readValue(Integer.class.getClassLoader());
            this.source = (Integer) in.readValue(Integer.class.getClassLoader());
            this.needRecycledMsg = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.st);
            dest.writeString(this.utdid);
            dest.writeValue(this.size);
            dest.writeValue(this.source);
            dest.writeValue(this.needRecycledMsg);
        }
    }
}
