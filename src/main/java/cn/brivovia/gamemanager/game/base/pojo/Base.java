/*
 * Holds the base section of a game and moves it three ways: parse reads it from JSON, toJSONObject
 * writes the same keys back, and the Parcel constructor with writeToParcel carries it between
 * components, with CREATOR rebuilding instances. The JSON and parcel paths are independent. JSON
 * is keyed by name while the parcel depends on position, so the field order in the constructor and
 * writeToParcel must match each other but need not match parse.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "base" section of a game: id, names, icon, how it is played and what its download costs.
 */
public class Base implements Parcelable {
    /**
     * Android finds this field by its name when it rebuilds a Base from a parcel. createFromParcel
     * goes to the package-private constructor.
     */
    public static final Parcelable.Creator<Base> CREATOR = new Parcelable.Creator<Base>() {
        @Override
        public Base createFromParcel(Parcel in) {
            return new Base(in);
        }

        @Override
        public Base[] newArray(int size) {
            return new Base[size];
        }
    };
    public int gameId;
    public String name;
    public String shortName;
    public String iconUrl;
    public String category;
    public String serverUrl;
    public int playType;
    /** The game's forum board (fid); 0 when it has none. */
    public int forumId;
    public boolean isSimple;
    public boolean isCommercial;
    public boolean isAttentionEnable;
    public boolean isOldH5;
    public boolean isBreak;
    public int downloadChargeType;
    public double downloadCharge;

    public Base() {
    }

    /**
     * Booleans travel as single bytes, and any non-zero byte reads as true. forumId is read last,
     * after downloadCharge, because writeToParcel writes it last.
     */
    Base(Parcel in) {
        this.gameId = in.readInt();
        this.name = in.readString();
        this.shortName = in.readString();
        this.iconUrl = in.readString();
        this.category = in.readString();
        this.serverUrl = in.readString();
        this.playType = in.readInt();
        this.isSimple = in.readByte() != 0;
        this.isCommercial = in.readByte() != 0;
        this.isAttentionEnable = in.readByte() != 0;
        this.isOldH5 = in.readByte() != 0;
        this.isBreak = in.readByte() != 0;
        this.downloadChargeType = in.readInt();
        this.downloadCharge = in.readDouble();
        this.forumId = in.readInt();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Base parse(JSONObject json) {
        // json must be non-null, since every field is read from it with no check.
        Base base = new Base();
        base.gameId = json.optInt("gameId");
        base.name = json.optString("name");
        base.shortName = json.optString("shortName");
        base.iconUrl = json.optString("iconUrl");
        base.category = json.optString("category");
        base.serverUrl = json.optString("serverUrl");
        base.playType = json.optInt("playType");
        base.forumId = json.optInt("forumId");
        base.isSimple = json.optBoolean("isSimple");
        base.isCommercial = json.optBoolean("isCommercial");
        base.isAttentionEnable = json.optBoolean("isAttentionEnable");
        base.isOldH5 = json.optBoolean("isOldH5");
        base.isBreak = json.optBoolean("isBreak");
        base.downloadChargeType = json.optInt("downloadChargeType");
        // The explicit default 0 matters: org.json's optDouble without a default gives NaN for a
        // missing key, whereas here a game with no downloadCharge gets 0.
        base.downloadCharge = json.optDouble("downloadCharge", 0);
        return base;
    }

    /**
     * Uses the same keys parse reads, so parse(base.toJSONObject()) gives back the same values;
     * for example, downloadCharge 1.5 and forumId 0 come back unchanged.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("gameId", this.gameId);
        json.put("name", this.name);
        json.put("shortName", this.shortName);
        json.put("iconUrl", this.iconUrl);
        json.put("category", this.category);
        json.put("serverUrl", this.serverUrl);
        json.put("playType", this.playType);
        json.put("isSimple", this.isSimple);
        json.put("isCommercial", this.isCommercial);
        json.put("isAttentionEnable", this.isAttentionEnable);
        json.put("isOldH5", this.isOldH5);
        json.put("isBreak", this.isBreak);
        json.put("downloadChargeType", this.downloadChargeType);
        json.put("downloadCharge", this.downloadCharge);
        json.put("forumId", this.forumId);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Base(Parcel) reads.
        dest.writeInt(this.gameId);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.category);
        dest.writeString(this.serverUrl);
        dest.writeInt(this.playType);
        dest.writeByte(this.isSimple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCommercial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAttentionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOldH5 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBreak ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadChargeType);
        dest.writeDouble(this.downloadCharge);
        // A new field must be written here after forumId and read after forumId in Base(Parcel).
        // Inserting it elsewhere on one side only would misread every later value.
        dest.writeInt(this.forumId);
    }
}
