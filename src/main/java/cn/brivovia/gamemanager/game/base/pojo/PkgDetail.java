/*
 * Keeps a game's pkgDetail section as raw JSON text, with parcel and JSON output handled by
 * JsonSection.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The "pkgDetail" section of a game, kept as its JSON text (see JsonSection).
 */
public class PkgDetail extends JsonSection {
    public static final Parcelable.Creator<PkgDetail> CREATOR = new PkgDetailCreator();

    public PkgDetail() {
    }

    PkgDetail(Parcel in) {
        super(in);
    }

    public static PkgDetail parse(JSONObject json) {
        PkgDetail pkgDetail = new PkgDetail();
        // json must be non-null; the whole object is stored as its string form.
        pkgDetail.json = json.toString();
        return pkgDetail;
    }
}
