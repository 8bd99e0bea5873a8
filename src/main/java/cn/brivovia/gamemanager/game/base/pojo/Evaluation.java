/*
 * Holds a game's evaluation section: an excellence flag, two scores kept as strings, a comment
 * count and an instruction text. parse and toJSONObject use the same five keys. The Parcel
 * constructor and writeToParcel carry the same fields in one fixed order, and CREATOR rebuilds
 * instances.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "evaluation" section of a game: scores and comment count.
 */
public class Evaluation implements Parcelable {
    public static final Parcelable.Creator<Evaluation> CREATOR = new Parcelable.Creator<Evaluation>() {
        @Override
        public Evaluation createFromParcel(Parcel in) {
            return new Evaluation(in);
        }

        @Override
        public Evaluation[] newArray(int size) {
            return new Evaluation[size];
        }
    };
    public boolean isExcellent;
    /**
     * The scores are strings, so whatever text the server sends is kept as is; a numeric JSON
     * value such as 8.5 is read by optString as "8.5".
     */
    public String avgScore;
    public String expertScore;
    public int commentCount;
    public String instruction;

    public Evaluation() {
    }

    Evaluation(Parcel in) {
        // The flag is a byte: writeToParcel writes 1 or 0, and any non-zero byte reads back as
        // true.
        this.isExcellent = in.readByte() != 0;
        this.avgScore = in.readString();
        this.expertScore = in.readString();
        this.commentCount = in.readInt();
        this.instruction = in.readString();
    }

    /**
     * Missing keys give 0, false or "" (optInt, optBoolean, optString).
     */
    public static Evaluation parse(JSONObject json) {
        Evaluation evaluation = new Evaluation();
        evaluation.isExcellent = json.optBoolean("isExcellent");
        evaluation.avgScore = json.optString("avgScore");
        evaluation.expertScore = json.optString("expertScore");
        // optInt converts a numeric string such as "12" to 12. A missing key, or a string that is
        // not a number, gives 0.
        evaluation.commentCount = json.optInt("commentCount");
        evaluation.instruction = json.optString("instruction");
        return evaluation;
    }

    /**
     * Scores are written back as strings, so a score read from the number 8.5 returns as the text
     * "8.5".
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isExcellent", this.isExcellent);
        json.put("avgScore", this.avgScore);
        json.put("expertScore", this.expertScore);
        json.put("commentCount", this.commentCount);
        json.put("instruction", this.instruction);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Evaluation(Parcel) reads.
        dest.writeByte(this.isExcellent ? (byte) 1 : (byte) 0);
        dest.writeString(this.avgScore);
        dest.writeString(this.expertScore);
        dest.writeInt(this.commentCount);
        dest.writeString(this.instruction);
    }
}
