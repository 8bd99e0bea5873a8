/*
 * Holds where a game's main package is downloaded from and what it is: package name, version code
 * and name, download URL, size and overrideChId. parse and toJSONObject map the six fields to JSON
 * keys of the same names. The Parcel constructor and writeToParcel carry them in one fixed order,
 * and CREATOR rebuilds instances.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "pkgBase" section of a game: the main package and where to download it.
 */
public class PkgBase implements Parcelable {
    public static final Parcelable.Creator<PkgBase> CREATOR = new PkgBaseCreator();
    public String pkgName;
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    /**
     * A long, so sizes past the int limit of 2147483647, such as 3000000000, fit.
     */
    public long bigFileSize;
    public String overrideChId;

    public PkgBase() {
    }

    PkgBase(Parcel in) {
        this.pkgName = in.readString();
        // Each read must use the type of the matching write. versionCode is an int and bigFileSize
        // a long, so reading bigFileSize with readInt would misplace every later field.
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.downloadUrl = in.readString();
        this.bigFileSize = in.readLong();
        this.overrideChId = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static PkgBase parse(JSONObject json) {
        PkgBase pkgBase = new PkgBase();
        pkgBase.pkgName = json.optString("pkgName");
        pkgBase.versionCode = json.optInt("versionCode");
        pkgBase.versionName = json.optString("versionName");
        pkgBase.downloadUrl = json.optString("downloadUrl");
        // optLong keeps large sizes intact, and a missing key gives 0.
        pkgBase.bigFileSize = json.optLong("bigFileSize");
        pkgBase.overrideChId = json.optString("overrideChId");
        return pkgBase;
    }

    /**
     * bigFileSize is put as a long, so parsing this object reads the same value back.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pkgName", this.pkgName);
        json.put("versionCode", this.versionCode);
        json.put("versionName", this.versionName);
        json.put("downloadUrl", this.downloadUrl);
        json.put("bigFileSize", this.bigFileSize);
        json.put("overrideChId", this.overrideChId);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as PkgBase(Parcel) reads.
        dest.writeString(this.pkgName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.bigFileSize);
        dest.writeString(this.overrideChId);
    }
}
