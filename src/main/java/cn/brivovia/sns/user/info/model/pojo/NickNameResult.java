/*
 * Holds a rename reply read from JSON and passed between components as a Parcelable. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: userName, then auditStatus.
 */
package cn.brivovia.sns.user.info.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The user name the server took for a rename, with its audit status.
 */
public class NickNameResult implements Parcelable {
    public String userName;
    public int auditStatus;

    public NickNameResult() {
    }

    protected NickNameResult(Parcel in) {
        userName = in.readString();
        auditStatus = in.readInt();
    }

    /** Reads one call's reply of a combined request ({"state": ..., "data": {...}}); null without data. */
    public static NickNameResult parse(JSONObject reply) {
        // A null reply, or one without a "data" object, yields null, so callers must check;
        // {"state": {...}} alone returns null.
        JSONObject data = reply == null ? null : reply.optJSONObject("data");
        if (data == null) {
            return null;
        }
        NickNameResult result = new NickNameResult();
        // Missing keys take optString's and optInt's defaults rather than failing.
        result.userName = data.optString("userName");
        result.auditStatus = data.optInt("auditStatus");
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeInt(auditStatus);
    }

    public static final Creator<NickNameResult> CREATOR = new Creator<NickNameResult>() {
        @Override
        public NickNameResult createFromParcel(Parcel in) {
            return new NickNameResult(in);
        }

        @Override
        public NickNameResult[] newArray(int size) {
            return new NickNameResult[size];
        }
    };
}
