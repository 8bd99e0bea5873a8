/*
 * Describes one coin-related entry: its type code, enabled flag, name, summary, icon URL and
 * target URL. parse builds an entry from a JSON object, and the Parcelable methods carry it
 * between Android components. type is meant to be one of the TYPE_ codes 1 to 7, but parse copies
 * any integer. A missing key gives 0, which matches no code. writeToParcel and the Parcel
 * constructor use the same field order.
 */
package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserCoinCWInfo implements Parcelable {

    public static final String KEY_TYPE = "type";

    public static final String KEY_ENABLED = "enabled";

    public static final String KEY_NAME = "name";

    public static final String KEY_SUMMARY = "summary";

    /**
     * The JSON key is iconUrl, but the value lands in the field named icon.
     */
    public static final String KEY_ICON = "iconUrl";

    public static final String KEY_GOTOURL = "gotoUrl";

    public static final int TYPE_MORE_COIN = 1; // 更多金币

    public static final int TYPE_COIN_TASK = 2; // 完成金币任务

    public static final int TYPE_COIN_MALL = 3; // 进入金币商城

    public static final int TYPE_COIN_DETAIL = 4; // 查看金币明细

    public static final int TYPE_MINE_COIN_UN_LOGIN =
            5;// 我的金币未登录

    public static final int TYPE_MINE_COIN_LOGIN =
            6;// 我的金币已登录

    public static final int TYPE_COIN_TYPE =
            7;// 产品类型

    public int type;

    public boolean enabled;

    public String name;

    public String summary;

    public String icon;

    public String gotoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.summary);
        dest.writeString(this.icon);
        dest.writeString(this.gotoUrl);
    }

    public UserCoinCWInfo() {
    }

    /** One entry of the coin config, read by the KEY_ names above. */
    public static UserCoinCWInfo parse(JSONObject json) {
        UserCoinCWInfo info = new UserCoinCWInfo();
        info.type = json.optInt(KEY_TYPE);
        // With no enabled key, optBoolean gives false, so an entry is off unless the JSON turns it
        // on.
        info.enabled = json.optBoolean(KEY_ENABLED);
        // Missing string keys become empty strings, never null.
        info.name = json.optString(KEY_NAME);
        info.summary = json.optString(KEY_SUMMARY);
        info.icon = json.optString(KEY_ICON);
        info.gotoUrl = json.optString(KEY_GOTOURL);
        return info;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; the CREATOR below calls this
     * constructor.
     */
    UserCoinCWInfo(Parcel in) {
        this.type = in.readInt();
        this.enabled = in.readByte() != 0;
        this.name = in.readString();
        this.summary = in.readString();
        this.icon = in.readString();
        this.gotoUrl = in.readString();
    }

    /**
     * createFromParcel rebuilds one entry, and newArray only allocates a typed array of the given
     * size with null slots.
     */
    public static final Creator<UserCoinCWInfo> CREATOR = new Creator<UserCoinCWInfo>() {
        public UserCoinCWInfo createFromParcel(Parcel source) {
            return new UserCoinCWInfo(source);
        }

        public UserCoinCWInfo[] newArray(int size) {
            return new UserCoinCWInfo[size];
        }
    };
}
