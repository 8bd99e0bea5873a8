/*
 * Holds the query for the recycle-info list call. The constructor gives every request an empty
 * Data, so callers only set st, the device id, the page size and the source. Data is Parcelable
 * and is rebuilt from a Parcel by RequestDataCreator.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;

/**
 * 回收信息列表查询
 */
@ModelRef
public class ListRequest extends NGRequest<ListRequest.Data> {

    public ListRequest() {
        this.data = new Data();
    }

    @Override
    public String toString() {
        // Appends Data's joined fields to the endpoint path. For example, st "a", utdid "x", size
        // 20 and source null give ".../list?ver=1.0.0ax20null", because null fields print as
        // "null".
        return "/api/sdkplayerrecycle.recycle.recycleInfo.list?ver=1.0.0" + data.toString();
    }

    @ModelRef
    public static class Data implements Parcelable {
        public static final Creator<Data> CREATOR = new RequestDataCreator();
        public String st;
        public String utdid; //设备ID
        public Integer size; //页大小
        public Integer source; //来源

        @Override
        public String toString() {
            return String.valueOf(st + utdid + size + source);
        }

        public Data() {
        }

        Data(Parcel in) {
            st = in.readString();
            utdid = in.readString();
            // readValue pairs with writeValue, which writes a type tag, so a null size or source
            // survives the round trip. Reads must stay in the same order as the writes in
            // writeToParcel.
            size = (Integer) in.readValue(Integer.class.getClassLoader());
            source = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(st);
            dest.writeString(utdid);
            dest.writeValue(size);
            dest.writeValue(source);
        }
    }
}
