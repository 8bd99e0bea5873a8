/*
 * Holds the server's real-name check answer: mode, frequency, showTime, an encrypted user value
 * and the verification URL. parse fills it from JSON. writeToParcel and the Parcel constructor let
 * it travel inside a Bundle, and both must use the same field order.
 */
package cn.brivovia.realname.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CheckRealNameData implements Parcelable {

    /**
     * 无需实名
     */
    public static int MODE_PASS = 0;

    /**
     * 需要实名(强制)
     */
    public static int MODE_FORCE = 1;

    /**
     * 需要实名(非强制)
     */
    public static int MODE_NON_FORCE = 2;

    /**
     * 无需实名 需要实名(强制) 需要实名(非强制)
     */
    public int mode;

    public int frequency;

    public int showTime;

    public String userEncrypted;

    /**
     * 用户实名URL
     */
    public String realNameUrl;

    public static final Parcelable.Creator<CheckRealNameData> CREATOR = new CheckRealNameDataCreator();

    /**
     * Returns null for a null json. Otherwise every field gets a value, with missing keys
     * defaulting to 0 or the empty string, so a response without "mode" reads as 0, the value of
     * MODE_PASS.
     */
    public static CheckRealNameData parse(JSONObject json) {
        CheckRealNameData result = null;
        if (json != null) {
            try {
                result = new CheckRealNameData();
                result.mode = json.optInt("mode", 0);
                result.frequency = json.optInt("frequency", 0);
                result.userEncrypted = json.optString("userEncrypted", "");
                result.showTime = json.optInt("showTime", 0);
                result.realNameUrl = json.optString("realNameUrl", "");
            } catch (Exception e) {
            }
        }
        return result;
    }

    public CheckRealNameData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (mode, frequency, userEncrypted, showTime, realNameUrl) must match the
        // read order in the Parcel constructor; reordering either side shifts every later field.
        dest.writeInt(this.mode);
        dest.writeInt(this.frequency);
        dest.writeString(this.userEncrypted);
        dest.writeInt(this.showTime);
        dest.writeString(this.realNameUrl);
    }

    /**
     * Called by CheckRealNameDataCreator; reads the fields back in exactly the order writeToParcel
     * wrote them.
     */
    protected CheckRealNameData(Parcel in) {
        this.mode = in.readInt();
        this.frequency = in.readInt();
        this.userEncrypted = in.readString();
        this.showTime = in.readInt();
        this.realNameUrl = in.readString();
    }

}
