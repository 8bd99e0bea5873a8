/*
 * Parses one tip object into its text, target page and trial-play flag, and carries it as a
 * Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A tip under the detail page's header (e.g. a test or a try-play offer) and the page it opens. */
public class GameHeadTipInfo implements Parcelable {
    public static final Parcelable.Creator<GameHeadTipInfo> CREATOR = new GameHeadTipInfoCreator();
    public String tip;
    public String jumpUrl;
    public boolean isTrialPlay;

    public GameHeadTipInfo() {
    }

    /**
     * Must read in writeToParcel's order: two strings, then the flag as one byte, where any
     * non-zero value means true.
     */
    GameHeadTipInfo(Parcel in) {
        this.tip = in.readString();
        this.jumpUrl = in.readString();
        this.isTrialPlay = in.readByte() != 0;
    }

    /** Null for a null object. */
    public static GameHeadTipInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        GameHeadTipInfo info = new GameHeadTipInfo();
        // Missing keys give empty strings and false, so a non-null object always yields a tip,
        // even when it has none of these fields.
        info.tip = json.optString("tip");
        info.jumpUrl = json.optString("jumpUrl");
        info.isTrialPlay = json.optBoolean("isTrialPlay");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tip);
        dest.writeString(this.jumpUrl);
        dest.writeByte(this.isTrialPlay ? (byte) 1 : (byte) 0);
    }
}
