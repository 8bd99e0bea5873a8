/*
 * Wraps a single message string that parseData reads from the JSON key msg. It is parcelled as
 * that one string, and AccountRecycledCreator restores it.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AccountRecycled implements Parcelable {
    public static final Parcelable.Creator<AccountRecycled> CREATOR = new AccountRecycledCreator();

    /**
     * 系统提示语
     */
    public String msg;

    public AccountRecycled() {
    }

    protected AccountRecycled(Parcel in) {
        msg = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * 解析系统提示语
     */
    public static AccountRecycled parseData(JSONObject dataObject) {
        // Returns null only when the input is null. A missing msg key gives an empty string rather
        // than null.
        AccountRecycled accountRecycled = null;
        if (dataObject != null) {
            accountRecycled = new AccountRecycled();
            accountRecycled.msg = dataObject.optString("msg");
        }
        return accountRecycled;
    }
}
