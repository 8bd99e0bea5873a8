/*
 * Common base for the sections of the single-game recommended page, and the entry point that turns
 * one section's JSON into the right subclass by its "type" field. It holds the fields every
 * section shares and writes them to a Parcel in a fixed order that subclasses extend by calling
 * super first.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SingleGameRecommendBaseData implements Parcelable {
    public static final Parcelable.Creator<SingleGameRecommendBaseData> CREATOR = new SingleGameRecommendBaseDataCreator();
    public static final int BIG_FACTORY = 16;
    public static final int CATEGORY = 15;
    public static final int GAMELIST = 5;
    public static final int GAMELIST_RECOMMEND = 17;
    public static final int HORIZONTAL_GAMELIST = 2;
    public static final int VERTICAL_GAMELIST = 1;
    public int index;
    public String stat;
    public String title;
    /**
     * Zero marks a section that no parser recognised; the section request drops such entries.
     */
    public int type;

    public SingleGameRecommendBaseData() {
    }

    protected SingleGameRecommendBaseData(Parcel parcel) {
        this.type = parcel.readInt();
        this.index = parcel.readInt();
        this.stat = parcel.readString();
        this.title = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.index);
        parcel.writeString(this.stat);
        parcel.writeString(this.title);
    }

    public static SingleGameRecommendBaseData parse(JSONObject jSONObject) {
        // A missing "type" reads as 0 and falls to the default. Types 1 and 2 are not matched
        // here: {"type":1} yields a base object with type 0, because those codes are only assigned
        // by the block parser from displayMode.
        switch (jSONObject.optInt("type")) {
            case GAMELIST:
            case GAMELIST_RECOMMEND:
                return SingleGameRecommendBlockData.parse(jSONObject);
            case CATEGORY:
                return SingleGameRecommendCategoryData.parse(jSONObject);
            case BIG_FACTORY:
                return SingleGameRecommendBigFactoryData.parse(jSONObject);
            default:
                return new SingleGameRecommendBaseData();
        }
    }
}
