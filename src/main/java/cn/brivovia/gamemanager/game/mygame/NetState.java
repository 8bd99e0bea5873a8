/*
 * Holds a result code and message parsed from a JSON object, and can travel through a Parcel using
 * NetStateCreator.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class NetState implements Parcelable {
    /**
     * 返回错误码
     */
    public int code;

    /**
     * 返回错误信息
     */
    public String msg;

    /**
     * optInt and optString fall back to defaults when a key is missing, so a JSON object without
     * these keys still yields a NetState.
     */
    public static NetState parse(JSONObject object) {
        NetState state = new NetState();
        state.code = object.optInt("code");
        state.msg = object.optString("msg");
        return state;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as code then msg; the Parcel constructor must read them back in that same
     * order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }

    public NetState() {
    }

    NetState(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    public static final Parcelable.Creator<NetState> CREATOR = new NetStateCreator();

}
