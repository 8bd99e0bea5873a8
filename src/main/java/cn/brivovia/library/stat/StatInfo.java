/*
 * Records where a page or item was reached from. It is filled field by field, from a server JSON
 * object, or from a Parcel when passed between components. StatReporter.report(StatInfo) then
 * writes its action, a1..a3, admId and adPosId as one stat line.
 */
package cn.brivovia.library.stat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Where a page or item was reached from: the stat action, its a1..a3 fields and the ad and
 * recommendation ids that go along with them.
 */
public class StatInfo implements Parcelable {
    public String action;
    public String a1;
    public String a2;
    public String a3;
    public String admId;
    public String ada1;
    public String adPosId;
    public String recId;
    public String slotId;
    /** The recommendation a click came from (read by download stats), not parcelled. */
    public String recSource;
    public String recTag;
    public String extra;

    public StatInfo() {
    }

    public StatInfo(String action, String a1, String a2, String a3) {
        this.action = action;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
    }

    /**
     * Reads the stat fields a server object carries; a null object gives an empty StatInfo.
     */
    public static StatInfo wraperStatInfo(JSONObject data) {
        StatInfo info = new StatInfo();
        if (data != null) {
            // optString with a null fallback leaves a missing key null rather than empty; admId,
            // ada1, adPosId, recSource, recTag and extra are never read here and stay null.
            info.action = data.optString("action", null);
            info.a1 = data.optString("a1", null);
            info.a2 = data.optString("a2", null);
            info.a3 = data.optString("a3", null);
            info.recId = data.optString("recId", null);
            info.slotId = data.optString("slotId", null);
        }
        return info;
    }

    public void replaceExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no field names, so this write order must match the read order in
        // createFromParcel exactly; recTag, like recSource, is not written and comes back null.
        dest.writeString(action);
        dest.writeString(a1);
        dest.writeString(a2);
        dest.writeString(a3);
        dest.writeString(admId);
        dest.writeString(ada1);
        dest.writeString(adPosId);
        dest.writeString(recId);
        dest.writeString(slotId);
        dest.writeString(extra);
    }

    public static final Creator<StatInfo> CREATOR = new Creator<StatInfo>() {
        @Override
        public StatInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these four reads fill action, a1, a2 and
            // a3 in the order they were written.
            StatInfo info = new StatInfo(in.readString(), in.readString(), in.readString(), in.readString());
            info.admId = in.readString();
            info.ada1 = in.readString();
            info.adPosId = in.readString();
            info.recId = in.readString();
            info.slotId = in.readString();
            info.extra = in.readString();
            return info;
        }

        @Override
        public StatInfo[] newArray(int size) {
            return new StatInfo[size];
        }
    };
}
