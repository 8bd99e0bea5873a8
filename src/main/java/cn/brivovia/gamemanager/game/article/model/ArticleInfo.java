/*
 * Holds one article read from JSON by parse and passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel move the five fields in one fixed order, and CREATOR
 * connects the two.
 */
package cn.brivovia.gamemanager.game.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An article of the game centre: its id, category, game, title and layout type (0 to 3: text,
 * one picture, three pictures, video).
 */
public class ArticleInfo implements Parcelable {
    public int id;
    public int cateId;
    public int gameId;
    public int type;
    public String title;

    public ArticleInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: id, cateId, gameId, type, title. Reordering either
     * side shifts every later field.
     */
    ArticleInfo(Parcel in) {
        this.id = in.readInt();
        this.cateId = in.readInt();
        this.gameId = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
    }

    /** Null for a null object. */
    public static ArticleInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ArticleInfo info = new ArticleInfo();
        info.id = json.optInt("id");
        info.cateId = json.optInt("cateId");
        info.gameId = json.optInt("gameId");
        // The JSON key is "articleType" but the field is type. Missing keys leave the ints at 0
        // and title as the empty string.
        info.type = json.optInt("articleType");
        info.title = json.optString("title");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.cateId);
        dest.writeInt(this.gameId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public static final.
     */
    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel source) {
            return new ArticleInfo(source);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };
}
