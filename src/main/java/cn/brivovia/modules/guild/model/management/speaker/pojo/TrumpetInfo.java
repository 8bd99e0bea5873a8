/*
 * Holds three counters, remainCount, totalCount and maxLength, read from a JSON object by
 * buildDataList and carried through parcels in that same order.
 */
package cn.brivovia.modules.guild.model.management.speaker.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 公会喇叭的配置：今天还能发几次、一共能发几次、一条最多多少字
 */
public class TrumpetInfo implements Parcelable {

    public int remainCount;
    public int totalCount;
    public int maxLength;

    public TrumpetInfo() {
    }

    /**
     * Must read in the order writeToParcel writes. Reordering only one side would shift values,
     * for example putting totalCount into remainCount.
     */
    protected TrumpetInfo(Parcel in) {
        remainCount = in.readInt();
        totalCount = in.readInt();
        maxLength = in.readInt();
    }

    /** Null for null data. */
    public static TrumpetInfo buildDataList(JSONObject data) {
        if (data == null) {
            return null;
        }
        TrumpetInfo info = new TrumpetInfo();
        info.remainCount = data.optInt("remainCount");
        info.totalCount = data.optInt("totalCount");
        info.maxLength = data.optInt("maxLength");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(remainCount);
        dest.writeInt(totalCount);
        dest.writeInt(maxLength);
    }

    public static final Creator<TrumpetInfo> CREATOR = new Creator<TrumpetInfo>() {
        @Override
        public TrumpetInfo createFromParcel(Parcel in) {
            return new TrumpetInfo(in);
        }

        @Override
        public TrumpetInfo[] newArray(int size) {
            return new TrumpetInfo[size];
        }
    };
}
