/*
 * Common base for the parts of an evaluation article. It holds only the part type, one of the
 * TYPE_ strings, and writes it first to a Parcel so each subclass can write its own fields after
 * it.
 */
package cn.brivovia.gamemanager.game.gamedetail.evaluation.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GameEvaluationBaseData implements Parcelable {
    public static final String TYPE_PIC = "pic";
    public static final String TYPE_SUBTITLE = "subtitle";
    public static final String TYPE_SUMMARY = "summary";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_VIDEO = "video";
    public String type;

    public GameEvaluationBaseData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
    }

    protected GameEvaluationBaseData(Parcel parcel) {
        this.type = parcel.readString();
    }
}
