package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "pkgDetail" section of a game. No caller reads its fields, so it keeps the section's JSON text
 * as it came and gives it back in toJSONObject.
 */
public class PkgDetail implements Parcelable {
    public static final Parcelable.Creator<PkgDetail> CREATOR = new PkgDetailCreator();
    public String json;

    public PkgDetail() {
    }

    PkgDetail(Parcel in) {
        this.json = in.readString();
    }

    public static PkgDetail parse(JSONObject json) {
        PkgDetail pkgDetail = new PkgDetail();
        pkgDetail.json = json.toString();
        return pkgDetail;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject(this.json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.json);
    }
}
