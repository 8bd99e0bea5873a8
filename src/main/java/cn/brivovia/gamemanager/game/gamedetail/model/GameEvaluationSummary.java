/*
 * Holds a game's review summary, built by parse from a reply's "data" object and carried between
 * Android components as a Parcelable. The Parcel constructor must read testCommentId, title and
 * testScore in the same order that writeToParcel writes them.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** The summary of the game's review: the review's id (its article), title and score. */
public class GameEvaluationSummary implements Parcelable {
    public static final Parcelable.Creator<GameEvaluationSummary> CREATOR = new GameEvaluationSummaryCreator();
    public int testCommentId;
    public String title;
    public String testScore;

    public GameEvaluationSummary() {
    }

    /**
     * Reads an int, then two strings, in writeToParcel's order; changing one order without the
     * other shifts every later read.
     */
    GameEvaluationSummary(Parcel in) {
        this.testCommentId = in.readInt();
        this.title = in.readString();
        this.testScore = in.readString();
    }

    /** Null when the part has no data (the game has no review). */
    public static GameEvaluationSummary parse(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return null;
        }
        GameEvaluationSummary summary = new GameEvaluationSummary();
        // Missing keys give 0 for the id and empty strings for the text fields, never null, so a
        // data object that is present but empty still yields a summary.
        summary.testCommentId = data.optInt("testCommentId");
        summary.title = data.optString("title");
        summary.testScore = data.optString("testScore");
        return summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.testCommentId);
        dest.writeString(this.title);
        dest.writeString(this.testScore);
    }
}
