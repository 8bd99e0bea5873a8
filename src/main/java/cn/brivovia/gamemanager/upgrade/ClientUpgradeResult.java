/*
 * Carries one upgrade offer from the server's JSON to the upgrade UI and across Parcels between
 * components. parse fills every field with optX calls, so missing keys become empty strings, 0 or
 * false rather than errors. writeToParcel and CREATOR must agree field by field: four strings, a
 * long, a string, then the two booleans as ints.
 */
package cn.brivovia.gamemanager.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The server's answer to an upgrade check (/api/client.basic.upgrade): the new version, where its
 * apk is, and whether the user must take it.
 */
public class ClientUpgradeResult implements Parcelable {
    public String versionName;
    public String description;
    public String appUrl;
    public String apkName;
    public long apkSize;
    public String apkSignature;
    public boolean force;
    /** True when the new version is loaded as an AFU patch rather than installed as an apk. */
    public boolean dynamicLoad;

    /**
     * json must not be null. Example: {"versionName":"2.0","force":true} gives versionName "2.0",
     * force true, apkSize 0, dynamicLoad false and an empty appUrl.
     */
    public static ClientUpgradeResult parse(JSONObject json) {
        ClientUpgradeResult result = new ClientUpgradeResult();
        result.versionName = json.optString("versionName");
        result.description = json.optString("description");
        result.appUrl = json.optString("appUrl");
        result.apkName = json.optString("apkName");
        result.apkSize = json.optLong("apkSize");
        result.apkSignature = json.optString("apkSignature");
        result.force = json.optBoolean("force");
        result.dynamicLoad = json.optBoolean("dynamicLoad");
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(versionName);
        out.writeString(description);
        out.writeString(appUrl);
        out.writeString(apkName);
        out.writeLong(apkSize);
        out.writeString(apkSignature);
        // Booleans travel as 1 or 0 ints, and the reader treats only 1 as true.
        out.writeInt(force ? 1 : 0);
        out.writeInt(dynamicLoad ? 1 : 0);
    }

    public static final Parcelable.Creator<ClientUpgradeResult> CREATOR = new Parcelable.Creator<ClientUpgradeResult>() {
        @Override
        public ClientUpgradeResult createFromParcel(Parcel in) {
            ClientUpgradeResult result = new ClientUpgradeResult();
            result.versionName = in.readString();
            result.description = in.readString();
            result.appUrl = in.readString();
            result.apkName = in.readString();
            result.apkSize = in.readLong();
            result.apkSignature = in.readString();
            result.force = in.readInt() == 1;
            result.dynamicLoad = in.readInt() == 1;
            return result;
        }

        @Override
        public ClientUpgradeResult[] newArray(int size) {
            return new ClientUpgradeResult[size];
        }
    };

    @Override
    public String toString() {
        // Description, apk name, size and signature are left out; TestAfuFragment shows this text
        // as the upgrade result.
        return "ClientUpgradeResult{v=" + versionName + ", force=" + force + ", dynamicLoad=" + dynamicLoad + ", url=" + appUrl + "}";
    }
}
