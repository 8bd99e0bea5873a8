/*
 * One segment of a reason line, filled from JSON by parse or from a Parcel, and written back as a
 * string then a byte; RecommendColumnStyle parses and parcels a list of these.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One piece of a recommendation column's reason line; highlighted pieces are drawn in colour.
 */
public class RecommendReasonText implements Parcelable {
    public static final Parcelable.Creator<RecommendReasonText> CREATOR = new RecommendReasonTextCreator();
    private String rawText;
    private boolean highlight;

    public RecommendReasonText() {
    }

    RecommendReasonText(Parcel in) {
        this.rawText = in.readString();
        // The boolean travels as a byte, so any non-zero byte reads as true; the order must mirror
        // writeToParcel.
        this.highlight = in.readByte() != 0;
    }

    /**
     * A missing rawText gives an empty string and a missing highlight gives false.
     */
    public static RecommendReasonText parse(JSONObject json) {
        RecommendReasonText reasonText = new RecommendReasonText();
        reasonText.rawText = json.optString("rawText");
        reasonText.highlight = json.optBoolean("highlight");
        return reasonText;
    }

    public String getRawText() {
        return rawText;
    }

    public boolean isHighlight() {
        return highlight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rawText);
        dest.writeByte(this.highlight ? (byte) 1 : (byte) 0);
    }
}
