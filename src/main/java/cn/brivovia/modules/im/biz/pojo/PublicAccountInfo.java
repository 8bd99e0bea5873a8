/*
 * Parcelable model of a public account, built from JSON through parseJson, from the field-by-field
 * constructor, or from a Parcel via CREATOR. writeToParcel and the Parcel constructor must keep
 * the same field order, since Parcel reads carry no keys, and the two booleans travel as single
 * bytes. JSON parsing fills every field except modifyTime, which stays 0.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PublicAccountInfo implements Parcelable {

    public static final int TYPE_GAME = 1;// 游戏
    public static final int TYPE_OFFICIAL = 2;// 官方
    public static final int TYPE_COMMON = 3;// 普通
    /**
     * Shares the value 1 with TYPE_GAME, so a JSON object without a type key parses as the same
     * type as a game account.
     */
    public static final int TYPE_DEFAULT = 1;// 默认

    public long paId;
    public String name;
    public int type;
    public String summary;
    public String logoUrl;
    public boolean isAuthenticated;
    public String authenticationName;
    public int receiveType;
    public boolean isSubscribed;
    public long modifyTime;
    public String menuInfoJson;

    public int platform;//平台类型
    public int isCanCancel;//是否允许退订
    public int subscribeType;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read.
     */
    protected PublicAccountInfo(Parcel in) {
        paId = in.readLong();
        name = in.readString();
        logoUrl = in.readString();
        summary = in.readString();
        type = in.readInt();
        isAuthenticated = in.readByte() != 0;
        authenticationName = in.readString();
        receiveType = in.readInt();
        isSubscribed = in.readByte() != 0;
        isCanCancel = in.readInt();
        subscribeType = in.readInt();
        modifyTime = in.readLong();
        menuInfoJson = in.readString();
        platform = in.readInt();
    }

    public PublicAccountInfo() {
    }

    /**
     * platform, isCanCancel and subscribeType are not parameters here and stay at 0.
     */
    public PublicAccountInfo(long paId, String name, String logoUrl, String summary, int type, boolean isAuthenticated, String authenticationName, int receiveType, boolean isSubscribed, long modifyTime, String menuInfoJson) {
        this.paId = paId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.summary = summary;
        this.type = type;
        this.isAuthenticated = isAuthenticated;
        this.authenticationName = authenticationName;
        this.receiveType = receiveType;
        this.isSubscribed = isSubscribed;
        this.modifyTime = modifyTime;
        this.menuInfoJson = menuInfoJson;
    }

    /**
     * Backed by the package-private PublicAccountInfoCreator, which returns instances built by the
     * protected Parcel constructor.
     */
    public static final Creator<PublicAccountInfo> CREATOR = new PublicAccountInfoCreator();

    /**
     * Absent keys yield 0, false or an empty string, type falls back to 1, and modifyTime is left
     * at 0 because no key is read for it.
     */
    public static PublicAccountInfo parseJson(JSONObject obj) {
        PublicAccountInfo info = new PublicAccountInfo();
        info.paId = obj.optLong("paId");
        info.name = obj.optString("name");
        info.type = obj.optInt("type", TYPE_DEFAULT);
        info.summary = obj.optString("summary");
        info.logoUrl = obj.optString("logoUrl");
        info.isAuthenticated = obj.optBoolean("isAuthenticated");
        info.authenticationName = obj.optString("authenticationName");
        info.receiveType = obj.optInt("receiveType");
        info.isSubscribed = obj.optBoolean("isSubscribed");
        info.menuInfoJson = obj.optString("menuInfoJson");
        info.platform = obj.optInt("platform");
        info.isCanCancel = obj.optInt("isCanCancel");
        info.subscribeType = obj.optInt("subscribeType");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(paId);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(summary);
        dest.writeInt(type);
        // Written as 1 or 0; the Parcel constructor treats any nonzero byte as true.
        dest.writeByte((byte) (isAuthenticated ? 1 : 0));
        dest.writeString(authenticationName);
        dest.writeInt(receiveType);
        dest.writeByte((byte) (isSubscribed ? 1 : 0));
        dest.writeInt(isCanCancel);
        dest.writeInt(subscribeType);
        dest.writeLong(modifyTime);
        dest.writeString(menuInfoJson);
        dest.writeInt(platform);
    }
}
