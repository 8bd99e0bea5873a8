/*
 * Holds one data package of a game: its id, download URL, size and extraction path. parse builds
 * one from a JSON object and toJSONObject writes the same keys. The Parcel constructor and
 * writeToParcel carry the fields in the order pkgId, downloadUrl, bigFileSize, extractPath.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a game's "pkgDatas": a data package downloaded beside the main package.
 */
public class PkgData implements Parcelable {
    public static final Parcelable.Creator<PkgData> CREATOR = new PkgDataCreator();
    public int pkgId;
    public String downloadUrl;
    /**
     * A long, like PkgBase.bigFileSize, so files over 2147483647 bytes keep their size.
     */
    public long bigFileSize;
    public String extractPath;

    public PkgData() {
    }

    PkgData(Parcel in) {
        this.pkgId = in.readInt();
        this.downloadUrl = in.readString();
        this.bigFileSize = in.readLong();
        this.extractPath = in.readString();
    }

    /**
     * Null for null input (a "pkgDatas" element that is not an object). Missing keys give the
     * opt* defaults.
     */
    public static PkgData parse(JSONObject json) {
        // Unlike Base.parse, this checks for null, so a caller may pass optJSONObject results
        // straight in but must then skip a null result.
        if (json == null) {
            return null;
        }
        PkgData pkgData = new PkgData();
        pkgData.pkgId = json.optInt("pkgId");
        pkgData.downloadUrl = json.optString("downloadUrl");
        pkgData.bigFileSize = json.optLong("bigFileSize");
        // extractPath is kept as text and not checked here; a missing key leaves the empty string.
        pkgData.extractPath = json.optString("extractPath");
        return pkgData;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pkgId", this.pkgId);
        json.put("downloadUrl", this.downloadUrl);
        json.put("bigFileSize", this.bigFileSize);
        json.put("extractPath", this.extractPath);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as PkgData(Parcel) reads.
        dest.writeInt(this.pkgId);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.bigFileSize);
        dest.writeString(this.extractPath);
    }
}
